/*
 * Stand-in for androidx.fragment's Fragment (Maven Central has no jar of it); only named as a type.
 */
package androidx.fragment.app;

/**
 * Empty here, unlike androidx Fragment, which has lifecycle and view methods.
 */
public class Fragment {
}
