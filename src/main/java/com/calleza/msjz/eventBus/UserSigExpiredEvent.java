package com.calleza.msjz.eventBus;

/**
 * 用户sig过期
 */

public class UserSigExpiredEvent {
}
