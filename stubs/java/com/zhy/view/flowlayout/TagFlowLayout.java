/* Stand-in for FlowLayout (com.zhy.view.flowlayout, not served by any registry): a FlowLayout of
 * the adapter's tag views. A tap on a tag toggles its selected state, reports the selected
 * positions to the OnSelectListener, then reports the tap to the OnTagClickListener. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's max_select attribute is not read here, so any number of tags can be selected, and
 * selection is set on the adapter's own view rather than on a wrapping TagView as in the library.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(tagView(adapter, i));
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private <T> View tagView(TagAdapter<T> tagAdapter, final int position) {
        final View view = tagAdapter.getView(this, position, tagAdapter.getItem(position));
        view.setOnClickListener(v -> onTagTapped(v, position));
        return view;
    }

    private void onTagTapped(View view, int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        view.setSelected(selected.contains(position));
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
