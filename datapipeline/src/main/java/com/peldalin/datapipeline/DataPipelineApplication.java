/*
 * Boots the Spring Boot application, scanning beans across all of com.peldalin and registering
 * MyBatis mappers from the dao.mapper package.
 */
package com.peldalin.datapipeline;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.peldalin")
@MapperScan("com.peldalin.datapipeline.dao.mapper")
public class DataPipelineApplication {
    public static void main(String[] args) {
        SpringApplication.run(DataPipelineApplication.class, args);
    }
}
