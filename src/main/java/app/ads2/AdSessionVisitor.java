/*
 * Callbacks for the events of an AdSession: request, load, failure, click, payment, completion and
 * close.
 */
package app.ads2;

public interface AdSessionVisitor {
    void onClosed(AdSession adSession);

    void onCompleted(AdSession adSession);

    void onRequested(AdSession adSession);

    void onLoaded(AdSession adSession);

    void onFailed(AdSession adSession);

    void onClicked(AdSession adSession);

    void onPaid(AdSession adSession);
}
