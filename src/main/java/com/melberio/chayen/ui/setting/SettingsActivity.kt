/*
 * Screen that edits the user's settings through SettingsViewModel and tracks whether they changed
 * while it was open. The first settings value seen is kept as a baseline, and any later unequal
 * value sets saveHasChanged. On back, an unchanged screen just closes. A changed one takes the
 * user once, serializes it to JSON with Gson and syncs it through authRepository. isLoading blocks
 * repeat back presses until that sync reports success or error.
 */
package com.melberio.chayen.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.melberio.chayen.R
import com.melberio.chayen.databinding.ActivitySettingsBinding
import com.melberio.chayen.model.game.Settings
import com.melberio.chayen.ui.common.BaseActivity
import com.melberio.chayen.ui.country.CountryActivity
import com.melberio.chayen.ui.tutorial.TutorialActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySettingsBinding

    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Baseline for change detection. If the first emission is null, the field stays null, so the
     * next emission becomes the baseline instead.
     */
    private var previousSettings: Settings? = null

    /**
     * Once set, this flag is never reset while the activity lives, even if the settings return to
     * their baseline.
     */
    private var saveHasChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.imageButtonBack.setOnClickListener { onBackPressed() }
        binding.buttonCountry.setOnClickListener {
            CountryActivity.start(this)
            // Closing this screen here removes it from the back stack, so leaving the country
            // screen does not return to settings.
            finish()
        }
        binding.buttonHowTo.setOnClickListener { TutorialActivity.start(this) }
        // Each toggle is written at once through the view model rather than batched until exit.
        binding.switchController.setOnCheckedChangeListener { _, isChecked ->
            viewModel.enableController(isChecked)
        }

        attachObserver()
    }

    override fun onResume() {
        super.onResume()
        sendScreenView("Settings View")
    }

    override fun onBackPressed() {
        if (saveHasChanged) {
            // A press while the save syncs waits for that sync.
            if (viewModel.isLoading.value == true) return
            // A separate user LiveData is taken just for this sync, so it can drop its observers
            // without touching the view model's settings source.
            val user = viewModel.userRepository.getUser()
            user.observe(this) {
                // Only the first value is synced, so a later emission starts no second sync.
                user.removeObservers(this)
                viewModel.isLoading.value = true
                // Success and failure both finish by calling super.onBackPressed, so the screen
                // closes either way. On failure, a toast shows the error message or the default
                // string.
                viewModel.authRepository.syncSaveGame(this, Gson().toJson(it),
                    onSuccess = {
                        viewModel.isLoading.value = false
                        super.onBackPressed()
                    },
                    onError = {
                        val message = it.localizedMessage ?: getString(R.string.default_error)
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        viewModel.isLoading.value = false
                        super.onBackPressed()
                    }
                )
            }
        } else {
            super.onBackPressed()
        }
    }

    fun attachObserver() {
        // Example: emissions A, then B (unequal), then A again set the baseline to A, then raise
        // the flag, and the flag stays raised.
        viewModel.settings.observe(this) {
            when {
                previousSettings == null -> previousSettings = it
                previousSettings != it -> saveHasChanged = true
            }
        }
    }
}
