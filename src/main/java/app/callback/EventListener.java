/*
 * Callback interface that receives one FetchRequest for each reported event.
 */
package app.callback;

public interface EventListener {

    void onEvent(FetchRequest record);

}
