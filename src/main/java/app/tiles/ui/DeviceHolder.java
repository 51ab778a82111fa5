/*
 * Wraps one device cell and turns each tap on it into a call to the shared callback, passing the
 * row's current adapter position.
 */
package app.tiles.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceHolder extends RecyclerView.ViewHolder {

    public final Function1<Integer, Unit> onClick;
    public View cellView;

    public DeviceHolder(View cellView, Function1<? super Integer, Unit> onClick) {
        super(cellView);

        this.cellView = cellView;
        this.onClick = (Function1<Integer, Unit>) onClick;
        // The listener is set once per holder. Because holders are recycled for different rows,
        // the position is worked out at tap time rather than stored here.
        cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeviceHolder deviceHolder = DeviceHolder.this;
                Function1<Integer, Unit> onClick = deviceHolder.onClick;
                // Report this holder's adapter position, or -1 while it is not bound to the list's adapter
                RecyclerView.Adapter boundAdapter = deviceHolder.getBindingAdapter();
                int position = RecyclerView.NO_POSITION;
                if (boundAdapter != null) {
                    // A detached cell has no parent, so the position stays at NO_POSITION.
                    RecyclerView recyclerView = (RecyclerView) deviceHolder.itemView.getParent();
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();

                        if (adapter != null) {
                            int adapterPosition = recyclerView.getChildAdapterPosition(deviceHolder.itemView);

                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                // A position is accepted only when this holder is bound directly
                                // to the RecyclerView's own adapter. If it sits inside a wrapping
                                // adapter, the position stays at NO_POSITION.
                                if (deviceHolder.getBindingAdapter() == adapter) {
                                    position = adapterPosition;
                                }
                            }
                        }
                    }
                }
                // The callback is called even when no position was found, so it must handle that
                // value.
                onClick.invoke(position);
            }
        });
    }
}
