/*
 * Pairs any data object with an int type code so that one list can hold rows of different kinds.
 */
package app.home.main.item;

import java.io.Serializable;

/**
 * 带类型的数据部
 */
public class TypedItem<T> implements Serializable {
    /**
     * 要展示的数据
     */
    private Object itemData;
    /**
     * 该项的类型
     */
    private int type;

    /**
     * The cast is unchecked, so a wrong target type fails only where the caller uses the value.
     */
    public <T> T getData() {
        return (T) itemData;
    }

    public int getType() {
        return type;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    public void setType(int itemType) {
        type = itemType;
    }

    public TypedItem(Object itemData, int itemType) {
        this.itemData = itemData;
        type = itemType;
    }

    public Object getItemData() {
        return itemData;
    }

    public int getItemType() {
        return type;
    }


}
