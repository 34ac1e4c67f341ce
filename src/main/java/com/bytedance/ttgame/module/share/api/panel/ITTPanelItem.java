package com.bytedance.ttgame.module.share.api.panel;

/**
 * An item on the share panel.
 */
public interface ITTPanelItem {
}
