package app.editor;

import holders.Holder;

public final class ObjectHolder implements Holder {
    public final Object value;

    /**
     * Only the object is stored; the int argument is not kept.
     */
    public ObjectHolder(int i, Object obj) {
        this.value = obj;
    }
}
