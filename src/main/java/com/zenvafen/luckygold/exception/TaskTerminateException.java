/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.zenvafen.luckygold.exception;

/**
 * 需要强行结束任务时抛出的异常
 */
public class TaskTerminateException extends RuntimeException{

    public TaskTerminateException(String message){
        super(message);
    }
}
