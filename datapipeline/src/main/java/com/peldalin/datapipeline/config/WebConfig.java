/*
 * Registers itself as a Spring MVC interceptor; before each handler runs, it copies the
 * authenticated user's id and name from SecurityUtil into a fresh User.
 */
package com.peldalin.datapipeline.config;

import com.peldalin.datapipeline.dao.entity.User;
import com.peldalin.paltform.util.SecurityUtil;
import com.peldalin.platform.basic.vo.user.BasicUserVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Hands the signed-in user to the controllers as request attribute session.user.
 */
@Configuration
public class WebConfig implements WebMvcConfigurer, HandlerInterceptor {
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are set, so every request that reaches a handler passes through
        // preHandle.
        registry.addInterceptor(this);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        BasicUserVO authUser = SecurityUtil.getAuthUserVO();
        // Without an authenticated user, the attribute is simply absent.
        if (authUser != null) {
            User user = new User();
            user.setId(authUser.getUserId());
            user.setUserName(authUser.getUserName());
            request.setAttribute("session.user", user);
        }
        // Always true: the request continues whether or not a user was found.
        return true;
    }
}
