/*
 * Turns the advertising query response into AdvertisingItem rows. On success it reads a paginated
 * AdvertisingVO list, copies each VO's fields into an item, stores the list on the presenter and
 * shows it if a view is still attached. On failure it shows the message instead.
 */
package app.home.main.presenter;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.home.model.vo.AdvertisingVO;

import app.home.main.item.AdvertisingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告响应
 */
public class AdvertisingResponseListener extends NetResponseListener {
    public final HomePresenter presenter;

    public AdvertisingResponseListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        // The screen may have been left (detached) before the answer came.
        if (null != presenter.view) {
            presenter.view.showError(jsonResultO.getMessage());
        }
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
        // The list may be null; advertisingItems then becomes null rather than empty.
        List<AdvertisingVO> advertisingVOs = jsonResultO.getObject(PaginationO.class).getList(AdvertisingVO.class);

        List<AdvertisingItem> lists = null;

        if (advertisingVOs != null) {
            lists = new ArrayList<>();
            for (AdvertisingVO advertisingVO : advertisingVOs) {
                AdvertisingItem advertisingItem = null;

                if (advertisingVO != null) {
                    advertisingItem = new AdvertisingItem();
                    // Only the image under the "default" key is used; without it the item has no
                    // image URL.
                    if (null != advertisingVO.getImageMap() && advertisingVO.getImageMap().containsKey("default")) {
                        advertisingItem.setImgUrl(advertisingVO.getImageMap().get("default"));
                    }
                    advertisingItem.setId(advertisingVO.getId());
                    advertisingItem.setClassify(advertisingVO.getClassify());
                    advertisingItem.setOutUrl(advertisingVO.getOutUrl());
                    advertisingItem.setSubject(advertisingVO.getSubject());
                    advertisingItem.setTitle(advertisingVO.getName());

                    //站内路由
                    advertisingItem.setRouterUri(advertisingVO.getRouter());
                }
                // A null VO adds a null element, so the list keeps the response's length and
                // order.
                lists.add(advertisingItem);
            }
        }

        // Stored before the view check, so the data is kept even when the view has been detached.
        presenter.advertisingItems = lists;
        if (null != presenter.view) {
            presenter.view.showAdvertising(presenter.advertisingItems);
        }
    }
}
