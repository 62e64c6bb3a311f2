package app.base.mvp;

/**
 * 视图层
 */
public interface BaseView {
}
