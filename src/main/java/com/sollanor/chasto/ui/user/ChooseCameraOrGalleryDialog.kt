/*
 * Offers a fixed two-row choice between camera and gallery, returns the pick as an empty fragment
 * result under CHOOSE_CAMERA_KEY or CHOOSE_GALLERY_KEY, and then dismisses. It reuses the
 * change-image layout and ChangeProfileAdapter. The list is built locally rather than loaded, so
 * setupMenu runs directly from onCreateView.
 */
package com.sollanor.chasto.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanor.chasto.api.models.ChangeImage
import com.sollanor.chasto.databinding.DialogChangeImageBinding
import com.sollanor.chasto.ui.user.adapter.ChangeProfileAdapter
import com.sollanor.chasto.views.CustomFragment

class ChooseCameraOrGalleryDialog : CustomFragment() {

    private lateinit var binding: DialogChangeImageBinding
    private var layoutManager: LinearLayoutManager? = null


    companion object {

        val TAG = "ChooseCameraOrGalleryDialog"
        const val CHOOSE_CAMERA_KEY = "choose_camera_key"
        const val CHOOSE_GALLERY_KEY = "choose_gallery_key"

        fun newInstance(): ChooseCameraOrGalleryDialog {
            return ChooseCameraOrGalleryDialog()
        }
    }

    private fun setupMenu() {

        // The actions reuse the adapter's CHANGE_IMG and REMOVE_IMG values, so the first row fires
        // onChange and the second fires onRemove. With any other action the row would get no title
        // or click handler.
        val items = arrayListOf(
            ChangeImage(
                title = "Зробити фото",
                action = "change_img"
            ),
            ChangeImage(
                title = "Галерея",
                action = "remove_img"
            )
        )

        layoutManager = LinearLayoutManager(fragmentContext)
        binding.rvData.layoutManager = layoutManager
        binding.rvData.adapter = ChangeProfileAdapter(
            fragmentContext,
            items,
            object : ChangeProfileAdapter.Listener {

                override fun onChange() {
                    // The camera row arrives through onChange and maps to CHOOSE_CAMERA_KEY, while
                    // the gallery row arrives through onRemove and maps to CHOOSE_GALLERY_KEY.
                    setFragmentResult(CHOOSE_CAMERA_KEY, Bundle(0))
                    dialog?.dismiss()
                }

                override fun onRemove() {
                    setFragmentResult(CHOOSE_GALLERY_KEY, Bundle(0))
                    dialog?.dismiss()
                }
            },
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeImageBinding.inflate(inflater, container, false)
        setFullScreen(false)
        setupMenu()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        tvTitle?.text = "Фото профілю"
    }
}
