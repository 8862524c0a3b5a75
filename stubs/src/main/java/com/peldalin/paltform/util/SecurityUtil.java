// Stand-in for the maker's platform sign-in: the signed-in user is the one that the current HTTP
// request names in its headers userId and userName; no token is checked.
package com.peldalin.paltform.util;

import com.peldalin.platform.basic.vo.user.BasicUserVO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SecurityUtil {
    private static final Map<String, BasicUserVO> SEEN_USERS = new ConcurrentHashMap<>();

    public static BasicUserVO getAuthUserVO() {
        String userId = header("userId");
        if (GwiUtil.isEmpty(userId)) {
            return null;
        }
        BasicUserVO user = new BasicUserVO(userId, header("userName"));
        SEEN_USERS.put(userId, user);
        return user;
    }

    public static String getUserId() {
        BasicUserVO user = getAuthUserVO();
        return user == null ? null : user.getUserId();
    }

    public static String getUserName() {
        BasicUserVO user = getAuthUserVO();
        return user == null ? null : user.getUserName();
    }

    public static BasicUserVO getSeenUser(String userId) {
        return SEEN_USERS.get(userId);
    }

    private static String header(String name) {
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        return request.getHeader(name);
    }
}
