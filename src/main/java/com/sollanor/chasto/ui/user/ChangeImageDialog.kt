/*
 * Shows a list of profile-photo actions loaded through OftenQuestionViewModel and reports the
 * chosen action to the calling fragment as a fragment result. onCreateView inflates the layout and
 * calls setupViewModel, which requests the items and observes them. Each successful non-null
 * emission goes to setupMenu, which builds the RecyclerView with a ChangeProfileAdapter. The
 * adapter callbacks log an analytics event, post an empty result under one of two keys and
 * dismiss.
 */
package com.sollanor.chasto.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.ChangeImage
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.DialogChangeImageBinding
import com.sollanor.chasto.ui.often_question.view_model.OftenQuestionViewModel
import com.sollanor.chasto.ui.user.adapter.ChangeProfileAdapter
import com.sollanor.chasto.views.CustomFragment

class ChangeImageDialog : CustomFragment() {

    private lateinit var binding: DialogChangeImageBinding
    private var layoutManager: LinearLayoutManager? = null

    private lateinit var model: OftenQuestionViewModel

    companion object {

        val TAG = "ChangeImageDialog"
        /**
         * Results carry no payload, so the caller learns the choice only from which key fires and
         * must listen under these exact strings.
         */
        const val CHANGE_IMAGE_UPDATE_KEY = "change_image_update_key"
        const val CHANGE_IMAGE_REMOVE_KEY = "change_image_remove_key"

        fun newInstance(): ChangeImageDialog {
            return ChangeImageDialog()
        }
    }

    private fun setupMenu(items: ArrayList<ChangeImage>) {
        layoutManager = LinearLayoutManager(fragmentContext)
        binding.rvData.layoutManager = layoutManager
        // The adapter routes rows by action: "change_img" items call onChange and "remove_img"
        // items call onRemove, and isChangePhoto keeps its default of true.
        binding.rvData.adapter = ChangeProfileAdapter(fragmentContext, items,object : ChangeProfileAdapter.Listener{

            override fun onChange() {
                setupAnalytics(hashMapOf(), "load_new_photo")
                setFragmentResult(CHANGE_IMAGE_UPDATE_KEY, Bundle(0))
                dialog?.dismiss()
            }

            override fun onRemove() {
                setupAnalytics(hashMapOf(), "delete_photo")
                setFragmentResult(CHANGE_IMAGE_REMOVE_KEY, Bundle(0))
                dialog?.dismiss()
            }
        })
    }

    private fun setupViewModel() {
        model = ViewModelProvider(this).get(OftenQuestionViewModel::class.java)
        model.getChangeImage(fragmentContext)

        // Each SUCCESS emission rebuilds the layout manager and adapter; ERROR, LOADING and null
        // data leave the list unchanged.
        model.changeImage.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data != null) {
                        setupMenu(it.data as ArrayList<ChangeImage>)
                    }
                }

                Status.ERROR -> {
                }

                Status.LOADING -> {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeImageBinding.inflate(inflater, container, false)
        setFullScreen(false)
        setupViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume; a null tvTitle is skipped.
        tvTitle?.text = fragmentContext.resources.getString(R.string.photo_profile)
    }
}
