// Stand-in for the maker's platform user service: it knows the users that sign-in has seen.
package com.peldalin.platform.basic.api;

import com.peldalin.paltform.common.Wrapper;
import com.peldalin.paltform.util.SecurityUtil;
import com.peldalin.platform.basic.vo.user.BasicUserVO;

import org.springframework.stereotype.Component;

@Component
public class BasicUserApiStub implements IBasicUserApi {
    @Override
    public Wrapper<BasicUserVO> getUser(String userId) {
        BasicUserVO user = SecurityUtil.getSeenUser(userId);
        return user == null ? Wrapper.error("用户不存在") : Wrapper.ok(user);
    }
}
