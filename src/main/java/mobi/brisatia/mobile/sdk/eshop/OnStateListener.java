/*
 * Result callbacks from the openers; onNotInstall receives the missing app's name.
 */
package mobi.brisatia.mobile.sdk.eshop;

public interface OnStateListener {
    void  onSuccess();
    void  onNotInstall(String name);
    void  onFail(String code,String message);
}
