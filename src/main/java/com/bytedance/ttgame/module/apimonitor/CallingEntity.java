package com.bytedance.ttgame.module.apimonitor;

/**
 * Who called an API: a component of the SDK or a library.
 */
public abstract class CallingEntity {
}
