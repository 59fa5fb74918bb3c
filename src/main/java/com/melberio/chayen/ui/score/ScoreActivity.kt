/*
 * Shows the end-of-round score list and offers replay, main menu and share actions. It also pays
 * an optional end-game reward and then shows an interstitial ad. start() packs a deck id and a
 * reward flag into the intent, and onCreate reads them back. Each coin update from the view model
 * triggers a cloud save with a progress indicator. Sharing swaps in a share strip, saves the root
 * view as an image in the cache directory, and offers it through a FileProvider URI.
 */
package com.melberio.chayen.ui.score

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melberio.chayen.R
import com.melberio.chayen.databinding.ActivityScoreBinding
import com.melberio.chayen.ui.common.BaseActivity
import com.melberio.chayen.ui.gameplay.GamePlayActivity
import com.melberio.chayen.util.coinAlert
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScoreActivity : BaseActivity() {
    private val viewModel: ScoreViewModel by viewModel()
    lateinit var binding: ActivityScoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score)

        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the layout's LiveData bindings update while the screen
        // is active.
        binding.lifecycleOwner = this

        binding.listScore.apply {
            // The adapter gets the repository's score list directly; each pair holds an entry's
            // text and whether it was answered correctly.
            adapter = ScoreAdapter(viewModel.gamePlayRepository.scoreList)
        }

        binding.buttonMainMenu.setOnClickListener { finish() }
        binding.buttonShare.setOnClickListener {
            share()
        }

        val deckId = intent?.getStringExtra(DECK_ID)
        // A null deck id, the value start() passes when it has none, hides replay entirely.
        if (deckId == null) {
            binding.buttonPlayAgain.visibility = View.GONE
        } else {
            binding.buttonPlayAgain.setOnClickListener {
                GamePlayActivity.start(this, deckId)
                // Finishing keeps this score screen from staying on the back stack under the new
                // game.
                finish()
            }
            viewModel.deckId.value = deckId
        }

        // The observer is attached before the coroutine below can pay the reward, so the resulting
        // coin update is seen and saved.
        attachObserver()
        lifecycleScope.launch {
            // The end-game reward is paid only when the starter passed true, and only on the first
            // creation: a screen recreated with the same intent has paid it already. The extra
            // defaults to false.
            val shouldReward = intent.getBooleanExtra(SHOULD_REWARD, false)
            if (shouldReward && savedInstanceState == null) viewModel.payRewardEndGame()
            // The ad repository is initialised with this activity, loaded, and shown after a fixed
            // 500 ms pause, with an empty callback.
            with(viewModel.interstitialAdRepository) {
                init(this@ScoreActivity)
                load()
                delay(500)
                show {}
            }
        }
    }

    private fun attachObserver() {
        // Each coin update shows a "+n" alert, then saves the game.
        viewModel.coinUpdate.observe(this, {
            coinAlert(this, "+$it")
            saveGame()
        })
    }

    private fun saveGame() {
        // The indicator is hidden again in both the success and the failure callback.
        binding.progressSaving.visibility = View.VISIBLE
        viewModel.user.observe(this, { user ->
            viewModel.authRepository.syncSaveGame(
                this,
                Gson().toJson(user),
                {
                    binding.progressSaving.visibility = View.GONE
                },
                {
                    Toast.makeText(
                        this,
                        it.localizedMessage ?: getString(R.string.default_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.progressSaving.visibility = View.GONE
                }
            )
        })
    }

    private fun share() {
        viewModel.deck.observe(this, { deck ->

            binding.run {
                textDeckName.text = deck.name
                linearShare.visibility = View.VISIBLE
                // INVISIBLE keeps the button bar's space, so the layout does not shift while the
                // share strip is captured.
                linearButtonBar.visibility = View.INVISIBLE
            }

            lifecycleScope.launch {
                // Let the share layout render before capturing the screen
                delay(200)

                try {
                    binding.root.isDrawingCacheEnabled = true
                    val drawingCache = binding.root.getDrawingCache(true)

                    val outputDir = cacheDir
                    // A fixed file name in cacheDir means each share overwrites the previous
                    // image.
                    val outputFile = File(outputDir, "cacheImage.png")
                    val outputStream = FileOutputStream(outputFile)

                    drawingCache.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                    outputStream.close()
                    // The authority is the package name plus ".file_provider", which has to match
                    // a FileProvider registered under that name.
                    val imageUri = FileProvider.getUriForFile(
                        this@ScoreActivity,
                        packageName + ".file_provider",
                        outputFile
                    )

                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                        putExtra(Intent.EXTRA_TEXT, getString(R.string.share_chayen))
                        type = "image/*"
                    }

                    startActivity(Intent.createChooser(intent, "Share"))

                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this@ScoreActivity, "Failed to share", Toast.LENGTH_SHORT).show()
                } finally {
                    binding.run {
                        linearButtonBar.visibility = View.VISIBLE
                        linearShare.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun shareMode() {
    }

    companion object {
        val DECK_ID = "DECK_ID"
        val SHOULD_REWARD = "SHOULD_REWARD"
        /**
         * shouldReward defaults to false, so callers must opt in to the end-game reward.
         */
        fun start(activity: Activity, deckId: String?, shouldReward: Boolean = false) {
            val intent = Intent(activity, ScoreActivity::class.java)
            intent.putExtra(DECK_ID, deckId)
            intent.putExtra(SHOULD_REWARD, shouldReward)
            activity.startActivity(intent)
        }
    }
}
