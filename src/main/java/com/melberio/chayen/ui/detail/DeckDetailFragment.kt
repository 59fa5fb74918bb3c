/*
 * Shows one deck's details in an untitled dialog. `newInstance` stores the deck id in the
 * arguments, and `onViewCreated` pushes that id into the view model, whose LiveData feed the bound
 * layout and the observers set up here. Tapping play starts gameplay for the deck and closes the
 * dialog. When the user lacks coins, the store opens. Each user emitted by `onSave` is synced
 * through the auth repository, with the `saving` flag set while the sync runs.
 */
package com.melberio.chayen.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.melberio.chayen.R
import com.melberio.chayen.databinding.FragmentDeckBinding
import com.melberio.chayen.ui.gameplay.GamePlayActivity
import com.melberio.chayen.ui.store.StoreActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeckDetailFragment : DialogFragment() {

    lateinit var binding: FragmentDeckBinding
    val viewModel: DeckDetailViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog has been created, so the animation style is set
        // here rather than in `onCreate`.
        dialog?.window?.attributes?.windowAnimations = R.style.AlertDialog_WindowAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` only takes effect if it is called before the dialog is built, which is why it
        // goes in `onCreate`.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeckBinding.inflate(inflater, container, false)
        // This lets LiveData used in layout binding expressions update only while the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is null when the fragment was not created through `newInstance`; the play button
        // then does nothing.
        val deckId = arguments?.getString(DECK_ID)

        attachObserver()
        // Setting the id starts both switchMaps in the view model, which load the deck and its
        // ownership flag.
        viewModel.deckId.value = deckId

        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        binding.buttonPlay.setOnClickListener {
            deckId?.let {
                GamePlayActivity.start(requireActivity(), it)
                dismiss()
            }
        }
    }

    private fun attachObserver() {
        viewModel.deck.observe(viewLifecycleOwner) {
            // The play button stays hidden until a deck that carries words arrives.
            binding.layoutPlayButton.visibility = if (it?.words != null) View.VISIBLE else View.GONE
        }

        viewModel.user.observe(viewLifecycleOwner) {

        }

        viewModel.onBuyMoreCoins.observe(viewLifecycleOwner) {
            // This fires when `unlock` finds fewer coins than the deck's price.
            StoreActivity.start(requireActivity())
        }

        viewModel.onSave.observe(viewLifecycleOwner) { user ->
            viewModel.saving.value = true
            viewModel.authRepository.syncSaveGame(requireActivity(), Gson().toJson(user), { result ->
                viewModel.saving.value = false
            }, { error ->
                Toast.makeText(requireContext(), error.localizedMessage ?: activity?.getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                // `saving` is cleared in both callbacks, so a failed sync does not leave the flag
                // stuck on.
                viewModel.saving.value = false
            })
        }
    }

    companion object {
        const val DECK_ID = "DECK_ID"
        const val DECK_CHECK = "DECK_CHECK"

        /**
         * The id is kept in the arguments, so it is still there when the fragment is recreated.
         */
        fun newInstance(deckId: String) =
            DeckDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(DECK_ID, deckId)
                }
            }
    }
}
