/*
 * Hosts the main menu screen: a ViewPager of menu pages switched by a row of menu-bar buttons,
 * plus shortcuts to search, the store and settings. On creation it converts any old-format save
 * for the view model. It then either shows a blocking Play Services dialog or starts observing the
 * local user, which leads the player through country selection, sign-in and a cloud save sync.
 * Sync errors come back as a conflict dialog, where the player keeps the cloud or local copy, or
 * as a SIGN_IN_REQUIRED status, which retries sign-in interactively. The isSaveGameLoaded flag
 * stops the user observer from starting that sync more than once per activity instance.
 */
package com.melberio.chayen.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.melberio.chayen.R
import com.melberio.chayen.databinding.ActivityMainBinding
import com.melberio.chayen.model.SaveGame
import com.melberio.chayen.model.game.Settings
import com.melberio.chayen.model.game.User
import com.melberio.chayen.ui.common.BaseActivity
import com.melberio.chayen.ui.country.CountryActivity
import com.melberio.chayen.ui.deck.DeckActivity
import com.melberio.chayen.ui.setting.SettingsActivity
import com.melberio.chayen.ui.store.StoreActivity
import com.melberio.chayen.util.launchDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import vc.siriventures.global.exception.SaveConflictException

class MainActivity : BaseActivity() {

    companion object {
        const val GOOGLE_SIGN_IN = 14324

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }

        /**
         * Clears the existing task so the new MainActivity becomes its root, with no earlier
         * screens left on the back stack.
         */
        fun cleanStart(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Set to true as soon as loadSaveGame starts, before any result arrives, so later user
     * emissions do not start a second sync while the first is pending or after it failed.
     */
    private var isSaveGameLoaded = false

    /**
     * Property to hold the MainViewModel instance using lazy initialization with Koin
     */
    private val viewModel: MainViewModel by viewModel()

    @Suppress("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        with(binding.viewPager) {
            adapter = MenuPagerAdapter(supportFragmentManager)
            // Keeps neighbouring pages alive instead of recreating them on each swipe.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Swipes change the page without going through selectMenu, so this listener keeps
                // the menu-bar highlight in step with the visible page.
                override fun onPageSelected(position: Int) {
                    drawMenuButton(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        with(binding.menuBar) {
            val count = this.childCount
            // Each menu-bar child is bound to the page with the same index. The child order in the
            // layout must therefore match the pager's page order and the Menu ordinals that
            // selectMenu uses.
            repeat(count) { index ->
                this.getChildAt(index)?.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
            }
        }

        binding.buttonSearch.setOnClickListener {
            DeckActivity.startSearch(this)
        }

        binding.layoutCoin.setOnClickListener {
            // The coin count is logged only when a user is loaded, but the store opens either way.
            viewModel.user.value?.let {
                sendEvent("Coin", "View", null, it.coins.toLong())
            }
            StoreActivity.start(this)
        }

        binding.imageButtonSettings.setOnClickListener {
            SettingsActivity.start(this)
        }

        binding.layoutPendingTransactionAlert.setOnClickListener {
            StoreActivity.start(this)
        }

        // Migration runs before initUser so the converted user is handed to the view model before
        // the user observer starts reacting.
        shouldMigrateData()
        if (!isGameServiceAvailable()) {
            showDialogToDownloadPlayService()
        } else {
            initUser()
        }

        // drawMenuButton is called directly inside selectMenu, so the highlight is set even if
        // setting currentItem causes no page change.
        selectMenu(Menu.CATEGORY)
    }

    private fun isGameServiceAvailable(): Boolean {
        return viewModel.authRepository.isGameServiceAvailable(this)
    }

    override fun onResume() {
        super.onResume()
        sendScreenView("Category View")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the auth repository first, so its own request codes are handled
        // whatever the store check below decides.
        viewModel.authRepository.onActivityResult(requestCode, resultCode, data)
        // A successful store result can ask for another sign-in attempt, which uses the
        // non-interactive path.
        if (resultCode == Activity.RESULT_OK && requestCode == StoreActivity.CODE) {
            if (data?.getBooleanExtra(StoreActivity.RETRY_SIGN_IN, false) == true) {
                signIn()
            }
        }
    }

    private fun initUser() {
        // Each emission is handled in order. A null user triggers creation and waits for the next
        // emission. A missing country hands off to CountryActivity and closes this screen. A
        // signed-out user goes to signIn, whose success path runs loadSaveGame. Only a signed-in
        // user with no sync started yet is synced here, and that user is passed in so it can be
        // compared with the cloud save.
        viewModel.user.observe(this) { localUser ->
            if (localUser == null) {
                viewModel.createNewUser()
                return@observe
            }

            if (localUser.countryId == null) {
                CountryActivity.start(this)
                finish()
                return@observe
            }

            if (!viewModel.authRepository.isSignedIn(this)) {
                signIn()
                return@observe
            }

            if (viewModel.authRepository.isSignedIn(this) && !isSaveGameLoaded) {
                viewModel.authRepository.showSignInPopUp(this)
                loadSaveGame(localUser)
            }
        }

        // Observed with no handler so the deck categories keep loading while this screen is active
        viewModel.deckCat.observe(this) {}
    }

    private fun shouldMigrateData(): Boolean {
        val saveGame = SaveGame.getInstance()
        // A versionCode above zero marks an old-format save to convert. For example, an old save
        // with versionCode 3 becomes a User with version 3 and name "old-player", and the method
        // returns true; otherwise nothing changes and it returns false.
        if (saveGame.versionCode > 0) {
            val user = User(
                countryId = saveGame.gameSettings.country?.id,
                coins = saveGame.coins,
                ownedDecks = saveGame.ownedDecks,
                isAdsRemoved = saveGame.isAdsRemoved,
                settings = Settings(
                    time = saveGame.gameSettings.time,
                    isRateApp = saveGame.gameSettings.isRateApp,
                    isEnableController = saveGame.gameSettings.isEnableController,
                    isTutored = saveGame.gameSettings.isTutored,
                ),
                isLikeRewarded = saveGame.isLikeRewarded,
                version = saveGame.versionCode,
                name = "old-player"
            )
            // The old save is handed to the view model before Hawk.deleteAll() runs. Hawk.deleteAll()
            // empties all of Hawk storage, not only the old save.
            viewModel.updateUserSave(Gson().toJson(user))
            Hawk.deleteAll()
            return true
        }
        return false
    }

    /**
     * The default false uses the repository's non-interactive signIn; handleGoogleApiError passes
     * true after a SIGN_IN_REQUIRED status. The delayed transition animates whatever layout
     * changes in layoutSignIn follow the signingIn update below.
     */
    private fun signIn(isInteractive: Boolean = false) {
        TransitionManager.beginDelayedTransition(binding.layoutSignIn, Slide(Gravity.TOP).apply {
            interpolator = OvershootInterpolator(1f)
        })
        viewModel.signingIn.value = true

        // On success, loadSaveGame gets null, so the sync starts without a serialized local user.
        val success = {
            viewModel.authRepository.showSignInPopUp(this)
            loadSaveGame(null)
            viewModel.signingIn.value = false
        }

        val failure: (Throwable) -> Unit = { error ->
            viewModel.signingIn.value = false
            Toast.makeText(this, error.localizedMessage ?: getString(R.string.default_error), Toast.LENGTH_SHORT).show()
        }

        if (isInteractive) viewModel.authRepository.interactiveSignIn(
            this,
            success,
            failure
        ) else viewModel.authRepository.signIn(
            this,
            success,
            failure
        )
    }

    private fun loadSaveGame(user: User?) {
        isSaveGameLoaded = true
        // The user is serialized with Gson only when non-null. The repository then either returns
        // a save to apply or reports an error handled below.
        viewModel.authRepository.syncSaveGame(
            this,
            user?.let { Gson().toJson(it) },
            onSuccess = { saveGame ->
                viewModel.updateUserSave(saveGame)
            },
            onError = { throwable ->
                if (throwable is SaveConflictException) {
                    // Choosing the cloud copy only applies remoteSave locally. Choosing the local
                    // copy applies localSave and then overwrites the cloud copy with it, showing a
                    // toast only if that upload fails.
                    launchDialog(
                        this@MainActivity,
                        titleText = "Alert",
                        contentText = getString(R.string.cloud_save_found),
                        posBtnText = getString(R.string.take_cloud_save),
                        posBtnListener = {
                            viewModel.updateUserSave(throwable.remoteSave)
                        },
                        negBtnText = getString(R.string.take_local_save),
                        negBtnListener = {
                            viewModel.updateUserSave(throwable.localSave)
                            viewModel.authRepository.forceSaveGameToCloud(
                                this@MainActivity,
                                throwable.localSave,
                                onSuccess = {

                                },
                                onError = {
                                    Toast.makeText(this@MainActivity, it.localizedMessage ?: getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                                }
                            )
                        }
                    )
                } else if (throwable is ApiException) {
                    handleGoogleApiError(throwable.statusCode)
                } else {
                    // Errors that wrap an ApiException are unwrapped so their status code is
                    // handled like a direct ApiException. Any other error shows its message, or
                    // the default error text when it has none.
                    val exception = throwable.cause as? ApiException
                    if (exception != null) {
                        handleGoogleApiError(exception.statusCode)
                    } else {
                        Toast.makeText(this, throwable.localizedMessage ?: getString(R.string.default_error), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    /**
     * Only SIGN_IN_REQUIRED leads to an action, an interactive sign-in; every other status code
     * returns without feedback.
     */
    fun handleGoogleApiError(statusCode: Int) {
        when (statusCode) {
            CommonStatusCodes.SIGN_IN_REQUIRED -> signIn(true)
            else -> return
        }
    }

    fun selectMenu(menu: Menu) {
        drawMenuButton(menu.ordinal)
        binding.viewPager.currentItem = menu.ordinal
    }

    /**
     * For example, menuPos 1 with four children leaves child 1 at full alpha and children 0, 2 and
     * 3 at 0.5.
     */
    private fun drawMenuButton(menuPos: Int) {
        val count = binding.menuBar.childCount
        repeat(count) {
            if (it == menuPos) binding.menuBar.getChildAt(it)?.alpha = 1f
            else binding.menuBar.getChildAt(it)?.alpha = .5f
        }
    }

    private fun showDialogToDownloadPlayService() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Play Service Required")
        builder.setMessage("To play this game, Google Play Services must be installed. Please tap 'OK' to proceed to the Play Store and install Google Play Services.")
        // Tries the Play Store app link first; if no activity handles the market scheme, it falls
        // back to the web page for the same package.
        builder.setPositiveButton("OK") { _, _ ->
            try {
                val uri = Uri.parse("market://details?id=com.google.android.gms")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            } catch (_: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")
                    )
                )
            }

        }
        val dialog = builder.create()
        // Not cancelable, so the player cannot dismiss it and continue; initUser is not run on
        // this path.
        dialog.setCancelable(false)
        dialog.show()
    }
}
