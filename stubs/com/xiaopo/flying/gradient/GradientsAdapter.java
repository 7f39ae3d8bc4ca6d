// Stand-in for the gradients of the sticker editor library, which no registry serves: a row of
// gradient swatches; a tap reports its gradient.
package com.xiaopo.flying.gradient;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GradientsAdapter extends RecyclerView.Adapter<GradientsAdapter.ViewHolder> {

    public interface OnGradientClickListener {
        void onGradientClick(WebGradient gradient);
    }

    private final List<WebGradient> gradients;
    private OnGradientClickListener listener;

    public GradientsAdapter(List<WebGradient> gradients, OnGradientClickListener listener) {
        this.gradients = gradients;
        this.listener = listener;
    }

    public void setOnGradientClickListener(OnGradientClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        swatch.setLayoutParams(params);
        return new ViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WebGradient gradient = gradients.get(position);
        holder.itemView.setBackground(new WebGradientDrawable(gradient));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGradientClick(gradient);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
