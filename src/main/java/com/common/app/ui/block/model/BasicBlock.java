/*
 * Common base for layout blocks built from a raw key-value map. It reads the type, the order and
 * the nested info map, plus an optional section order and title. Subclasses call it first, then
 * parse mInfo and replace the default height of 250.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.Map;

public class BasicBlock {

    public String mType;
    public long mOrder;
    public Map<String, Object> mInfo;
    public double mHeight = 250;
    public long sectionIndex = 0;
    public String sectionTitle;

    public BasicBlock(Map<String, Object> block) {
        mType = (String) block.get("type");
        // The cast unboxes a Long, so the map must hold a Long under order; a null entry throws
        // NullPointerException.
        mOrder = (long) block.get("order");
        mInfo = (Map<String, Object>) block.get("info");
        // Section fields are read only when ObjectUtil reports the section entry as not empty;
        // otherwise sectionIndex stays 0 and sectionTitle stays null.
        if(ObjectUtil.isNotEmpty(block.get("section"))) {
            final Map<String, Object> section =
                    (Map<String, Object>) block.get("section");
            //update section index
            sectionIndex = (long) section.get("order");
            //update section title
            sectionTitle = (String) section.get("title");
        }
    }

    public String getType() {
        return mType;
    }
}
