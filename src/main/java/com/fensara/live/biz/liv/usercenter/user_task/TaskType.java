/*
 * Separates PK tasks from user tasks; the constants carry no data.
 */
package com.fensara.live.biz.liv.usercenter.user_task;

public enum TaskType {

    /**
     * pk 类型任务
     */
    PK,

    /**
     * 用户任务类型
     */
    USER;
}
