/*
 * An immutable caller record that holds only a library name, set once in the constructor.
 */
package com.bytedance.ttgame.module.apimonitor;

/**
 * A caller given by its library name.
 */
public class LibraryCallingEntity extends CallingEntity {
    public final String library;

    public LibraryCallingEntity(String library) {
        this.library = library;
    }
}
