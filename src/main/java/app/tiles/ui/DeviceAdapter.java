/*
 * Shows Bluetooth devices in a RecyclerView, with one cell per entry of devices displaying the
 * device name above its address. Every holder it creates receives the same click callback. A
 * holder calls that callback with the tapped row's adapter position, which the caller can use as
 * an index into devices.
 */
package app.tiles.ui;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoza.snakes.and.ladders.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class DeviceAdapter extends RecyclerView.Adapter {

    public final Function1<Integer, Unit> onClick;
    /**
     * Read on every count and bind. It starts empty, so no rows appear until entries are added and
     * the adapter is notified of the change.
     */
    public ArrayList<BluetoothDevice> devices;

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((DeviceHolder) holder).cellView;

        TextView tvTitle = view.findViewById(R.id.title);

        BluetoothDevice device = this.devices.get(position);

        tvTitle.setText(device.getName());

        TextView tvSub = view.findViewById(R.id.subtitle);

        tvSub.setText(device.getAddress());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View cellView = inflater.inflate(R.layout.cell_device, parent, false);

        return new DeviceHolder(cellView, this.onClick);
    }

    public DeviceAdapter(Function1<? super Integer, Unit> onClick) {
        super();

        // The unchecked cast only narrows the wildcard type. It holds because holders invoke the
        // callback with Integer positions.
        this.onClick = (Function1<Integer, Unit>) onClick;
        this.devices = new ArrayList<BluetoothDevice>();
    }
}
