// Stand-in for the maker's platform library (not served by any registry).
package com.peldalin.platform.basic.api;

import com.peldalin.paltform.common.Wrapper;
import com.peldalin.platform.basic.vo.user.BasicUserVO;

public interface IBasicUserApi {
    Wrapper<BasicUserVO> getUser(String userId);
}
