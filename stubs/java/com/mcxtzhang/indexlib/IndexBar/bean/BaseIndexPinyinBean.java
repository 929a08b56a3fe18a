/* Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served by any registry): an entry of
 * an index-bar list, sorted by the text getTarget() returns. */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {

    public abstract String getTarget();
}
