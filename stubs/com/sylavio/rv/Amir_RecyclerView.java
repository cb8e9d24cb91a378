// Stand-in for the Amir_RecyclerView wrapper of the sylavio RecyclerView library, written for this
// project from its callers: an androidx RecyclerView whose adapter asks the B4A subs <ev>_getitemcount,
// _getitemviewtype, _oncreateviewholder, _onbindviewholder, _onitemclick, _onloadanimation and
// _onscrolledtoend, with a horizontal divider decoration.
package com.sylavio.rv;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {
    private RecyclerView.OnScrollListener endListener;

    /** Binds a recycler view from a layout; its BA and event name drive the adapter. */
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        endListener = null;
    }

    public void SetLayout(int left, int top, int width, int height) {
        SetLayoutAnimated(0, left, top, width, height);
    }

    private boolean has(String sub) {
        return ba != null && ba.subExists(eventName + sub);
    }

    private int number(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    /** A vertical list whose adapter is driven by the subs. */
    public void DefaultAdapter() {
        final RecyclerView rv = getObject();
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        rv.setAdapter(new Adapter());
        if (endListener == null && has("_onscrolledtoend")) {
            endListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView r, int dx, int dy) {
                    if (dy > 0 && !r.canScrollVertically(1))
                        ba.raiseEvent(r, eventName + "_onscrolledtoend");
                }
            };
            rv.addOnScrollListener(endListener);
        }
    }

    public AdapterWrapper getAdapter2() {
        AdapterWrapper a = new AdapterWrapper();
        a.setObject(getObject().getAdapter());
        return a;
    }

    public Divider DividerHorizontal() {
        return new Divider();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PanelWrapper panel = new PanelWrapper();

        Holder(AbsoluteLayout row) {
            super(row);
            panel.setObject(row);
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return has("_getitemcount") ? number(ba.raiseEvent(getObject(), eventName + "_getitemcount")) : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return has("_getitemviewtype") ? number(ba.raiseEvent(getObject(), eventName + "_getitemviewtype", position)) : 0;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView rv = getObject();
            // The row is a panel the size of the list's inside until the sub sets its size (a layout
            // loaded before that gets this size, and the row clips it to the height set later).
            AbsoluteLayout row = new AbsoluteLayout(rv.getContext());
            int w = Math.max(rv.getWidth(), rv.getMeasuredWidth()) - rv.getPaddingLeft() - rv.getPaddingRight();
            int ht = Math.max(rv.getHeight(), rv.getMeasuredHeight()) - rv.getPaddingTop() - rv.getPaddingBottom();
            row.setLayoutParams(new RecyclerView.LayoutParams(w > 0 ? w : -1, ht > 0 ? ht : -2));
            final Holder h = new Holder(row);
            row.setOnClickListener(v -> {
                int pos = h.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && has("_onitemclick"))
                    ba.raiseEvent(getObject(), eventName + "_onitemclick", h.panel, pos);
            });
            ba.raiseEvent(rv, eventName + "_oncreateviewholder", h.panel, viewType);
            return h;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            ba.raiseEvent(getObject(), eventName + "_onbindviewholder", h.panel, position);
            if (has("_onloadanimation"))
                ba.raiseEvent(getObject(), eventName + "_onloadanimation", h.panel, position);
        }
    }

    /** The adapter's change notifications. */
    public static class AdapterWrapper extends AbsObjectWrapper<RecyclerView.Adapter<?>> {
        public void NotifyDataSetChanged() {
            getObject().notifyDataSetChanged();
        }

        public void NotifyDataItemRemoved(int position) {
            getObject().notifyItemRemoved(position);
        }
    }

    /** Builds a line of the given colour and size under every row but the last, inset by the margin. */
    public class Divider {
        private int color, margin, size = 1;

        public Divider Color(int color) {
            this.color = color;
            return this;
        }

        public Divider Margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Divider Size(int size) {
            this.size = size;
            return this;
        }

        public void Build() {
            final Paint paint = new Paint();
            paint.setColor(color);
            final int m = margin, s = size;
            getObject().addItemDecoration(new RecyclerView.ItemDecoration() {
                private boolean last(View child, RecyclerView parent) {
                    int pos = parent.getChildAdapterPosition(child);
                    return parent.getAdapter() == null || pos == parent.getAdapter().getItemCount() - 1;
                }

                @Override
                public void getItemOffsets(@NonNull Rect out, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    out.set(0, 0, 0, last(child, parent) ? 0 : s);
                }

                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (paint.getAlpha() == 0)
                        return;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View child = parent.getChildAt(i);
                        if (last(child, parent))
                            continue;
                        float top = child.getBottom() + child.getTranslationY();
                        c.drawRect(parent.getPaddingLeft() + m, top, parent.getWidth() - parent.getPaddingRight() - m, top + s, paint);
                    }
                }
            });
        }
    }
}
