/*
 * Base presenter keeping a view reference; after detach the view is null, so later calls must
 * check it.
 */
package app.base.mvp;

/**
 * 呈现层: holds its view until detached.
 */
public class BasePresenter<V extends BaseView> {
    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
