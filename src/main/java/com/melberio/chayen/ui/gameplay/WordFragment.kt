/*
 * Shows one game card, either a word or one of three result banners (correct, pass, time's up),
 * each result with its own background. Each factory method puts exactly one key into the
 * arguments, and onViewCreated chooses the card from that key. A plain word card comes from the
 * WORD string read in onCreate. The back button forwards to the host only if the host implements
 * OnBackClickListener; the fragment keeps that reference from onAttach until onDetach.
 */
package com.melberio.chayen.ui.gameplay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.melberio.chayen.R
import com.melberio.chayen.databinding.FragmentWordBinding
import com.melberio.chayen.ui.common.BaseFragment

class WordFragment : BaseFragment() {
    private var onBackClickListener: OnBackClickListener? = null

    private lateinit var binding: FragmentWordBinding

    /**
     * Stays null when there are no arguments or no WORD key, and the text view then shows nothing.
     */
    private var word: String? = null

    companion object {
        const val WORD = "WORD"
        const val CORRECT = "CORRECT"
        const val PASS = "PASS"
        const val TIMES_UP = "TIMES_UP"

        fun newInstance(word: String): WordFragment {
            val fragment = WordFragment()

            val bundle = Bundle().apply {
                putString(WORD, word)
            }
            fragment.arguments = bundle

            return fragment
        }

        fun newCorrectInstance(): WordFragment {
            val fragment = WordFragment()

            val bundle = Bundle().apply {
                putBoolean(CORRECT, true)
            }
            fragment.arguments = bundle

            return fragment
        }

        fun newPassInstance(): WordFragment {
            val fragment = WordFragment()

            val bundle = Bundle().apply {
                putBoolean(PASS, true)
            }
            fragment.arguments = bundle

            return fragment
        }

        fun newTimesUpInstance(): WordFragment {
            val fragment = WordFragment()

            val bundle = Bundle().apply {
                putBoolean(TIMES_UP, true)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * The hosting context implements this to handle the card's back button. onAttach picks it up
     * by type check.
     */
    interface OnBackClickListener {
        fun onWordFragmentBackClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            word = it.getString(WORD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // binding is lateinit and set only here, so onViewCreated can use it because it runs after
        // this method.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_word, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean returns false for a missing key, so a word card falls through to the last
        // branch. The checks run in this order: correct, then pass, then time's up, then the word.
        if (arguments?.getBoolean(CORRECT) == true) {
            binding.textWord.text = getString(R.string.correct)
            binding.container.setBackgroundResource(R.drawable.card_correct)
        } else if (arguments?.getBoolean(PASS) == true) {
            binding.textWord.text = getString(R.string.pass)
            binding.container.setBackgroundResource(R.drawable.card_pass)
        } else if (arguments?.getBoolean(TIMES_UP) == true) {
            binding.textWord.text = getString(R.string.times_up)
            binding.container.setBackgroundResource(R.drawable.card_times_up)
        } else {
            binding.textWord.text = word
        }

        // If the host does not implement the interface, the listener is null and the click does
        // nothing.
        binding.buttonBack.setOnClickListener {
            onBackClickListener?.onWordFragmentBackClick()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnBackClickListener) {
            onBackClickListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference here means the fragment holds no reference to the host after
        // it detaches.
        onBackClickListener = null
    }
}
