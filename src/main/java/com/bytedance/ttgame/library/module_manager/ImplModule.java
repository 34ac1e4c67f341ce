package com.bytedance.ttgame.library.module_manager;

/**
 * One implementation registered under a component.
 */
public interface ImplModule {
}
