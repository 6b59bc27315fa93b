/*
 * Lists time strings, one per row; tapping a row's appointment view passes that row's time to the
 * listener given to the constructor.
 */
package com.beltaza.user.ui.main;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;

public class AppointmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnCheckTimeListener timeListener;

    public AppointmentAdapter(OnCheckTimeListener listener) {
        super(R.layout.item_appointment);
        this.timeListener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_time,item);

        final TextView appointmentText = helper.getView(R.id.tv_appointment);

        // The click listener is replaced on every bind, so a reused row reports its current item;
        // if the listener is null, the tap does nothing.
        appointmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(timeListener!=null)timeListener.onTimeCheck(item);
            }
        });

    }

    /**
     * Implemented by the adapter's creator to receive the time string of the tapped row.
     */
    public interface OnCheckTimeListener {
        void onTimeCheck(String time);
    }
}
