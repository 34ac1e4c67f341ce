package gsdk.impl.account.toutiao;

/**
 * Told the outcome of a switch of account.
 */
public interface SwitchAccountCallback {
}
