package com.bytedance.ttgame.main.internal.net;

/**
 * A network answer of type T.
 */
public class Resource<T> {
}
