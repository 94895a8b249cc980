/*
 * Routes clicks from three adapters through one class: the untyped owner is cast according to
 * kind, with 0 going to ImagesCaruselAdapter, 1 to SlideViewAdapter and any other kind to
 * ProductAdapter, and the stored position is passed along with the clicked view.
 */
package com.sollanor.chasto.ui.product_images.adapter;

import android.view.View;

import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter;

public final class ProductImagesClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ImagesCaruselAdapter.onImageClick((ImagesCaruselAdapter) this.owner, this.position, view);
                return;
            case 1:
                SlideViewAdapter.onSlideClick((SlideViewAdapter) this.owner, this.position, view);
                return;
            default:
                ProductAdapter.onInfoClearClick((ProductAdapter) this.owner, this.position, view);
                return;
        }
    }

    /**
     * Parameters come in the order position, kind, owner, unlike the fields, and an owner that
     * does not match the kind fails its cast only on click.
     */
    public ProductImagesClickListener(int position, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }
}
