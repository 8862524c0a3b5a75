/*
 * Runs for any exception thrown by a handler in the datapipeline package. It reads the
 * ApiException on that handler method, logs the exception under the status message, and returns a
 * Wrapper whose code is converted by StateCodeUtils.
 */
package com.peldalin.datapipeline.exceptions;

import com.peldalin.datapipeline.enums.Status;
import com.peldalin.datapipeline.utils.StateCodeUtils;
import com.peldalin.paltform.common.Wrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.HandlerMethod;

/**
 * Answers an exception from an endpoint marked with ApiException with that Status; other endpoints keep Spring's answer.
 */
@RestControllerAdvice(basePackages = "com.peldalin.datapipeline")
public class ApiExceptionHandler {
    private static final Logger logger = LoggerFactory.getLogger(ApiExceptionHandler.class);

    @ExceptionHandler(Exception.class)
    public Wrapper exceptionHandler(Exception e, HandlerMethod handlerMethod) throws Exception {
        ApiException apiException = handlerMethod.getMethodAnnotation(ApiException.class);
        if (apiException == null) {
            // Rethrowing from here hands the exception back to Spring, so it is not swallowed.
            throw e;
        }
        Status status = apiException.value();
        logger.error(status.getMsg(), e);
        Wrapper wrapper = new Wrapper();
        wrapper.setStateCode(StateCodeUtils.getStateCode(status.getCode()));
        // The message is sent raw, so a placeholder such as {0} stays unfilled.
        wrapper.setStateMsg(status.getMsg());
        return wrapper;
    }
}
