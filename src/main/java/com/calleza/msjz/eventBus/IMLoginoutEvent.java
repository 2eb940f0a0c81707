package com.calleza.msjz.eventBus;

/**
 * 注销IM账号的事件
 */

public class IMLoginoutEvent {
}
