/*
 * Runs the notepad's single editing screen: an EditText whose text is kept across restarts in the
 * "setting" preferences and can be written to a bookmarked document URI, with banner and
 * interstitial ads and helpers that read the IAB TCF consent strings. Opening and saving go
 * through the system document picker by way of three result launchers, and file reads and writes
 * run on Dispatchers.IO through readText and writeText. The order of lifecycle calls matters:
 * onPause stores the text, URI, text size and a trailing-newline flag, and onResume reads them
 * back and applies them. A process-ID marker is written in onResume and removed in onDestroy, so
 * onCreate can tell that the previous run ended without onDestroy and drop the stale bookmark.
 */
package jp.welmelin.notepad

import app.startup.NoticeDialogListener
import app.startup.ActivityResultHandler
import app.startup.AdFullScreenCallback
import app.startup.ClearFieldRunnable
import app.startup.consentSetupForMain
import app.startup.DeferredTask
import app.startup.EditContentRestorer
import app.startup.EditorTextWatcher
import app.startup.InterstitialLoadCallback
import app.startup.overwriteAndClear
import app.startup.overwriteOnPause
import app.startup.NoticeDialogFragment
import app.startup.ReadFileTask
import app.startup.TaskRunnable
import app.startup.WriteFileTask
import app.startup.overwriteDocument

import passwordtoggle.DelayedRunnable
import app.ui.passwordtoggle.PasswordToggleClickListener
import passwordtoggle.PasswordToggleHelper

import insets.InsetsListener

import databinding.MainBinding

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager

import ads.AdLoadRequest as AdRequest
import ads.BannerAdView as AdView
import interstitial.InterstitialAd
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also receives the save dialog's button callbacks: the positive answer opens the create-document
 * picker and the negative answer clears the editor.
 */
class MainActivity: AppCompatActivity(), NoticeDialogListener {

    companion object {

        /** 現在のプラットフォーム (OS) における改行文字列。 */
        @JvmField
        val LINE_SEPARATOR: String = System.lineSeparator() ?: "\n" // null の場合は "\n" を使用

        /** [TC String]の指定したインデックスが'1'かどうかを判定する */
        fun isFlagSet(index: Int, tcString: String): Boolean { return tcString.length >= index && tcString[index - 1] == '1' }

        // --------------------------------------------------
        // ファイルの読み取り
        // --------------------------------------------------

        /**
         * 指定されたコンテンツリゾルバーを使用して、指定されたURIからファイルからテキストを非同期で読み取ります。
         */
        @JvmStatic
        suspend fun readText(activity: MainActivity, contentResolver: ContentResolver, uri: Uri): String? {

            // Reading runs on Dispatchers.IO, and the caller suspends until the text is returned.
            // A failed read returns null.
            return withContext(Dispatchers.IO, ReadFileTask(contentResolver, uri, null) as suspend CoroutineScope.() -> String?)
        }

        // ----------------------------------------
        // 広告収益をアナリティクスへ送信
        // ----------------------------------------

        /**
         * 広告収益イベントを生成し、FirebaseAnalyticsへログ記録します。
         * @param adUnitId 広告タイプ (banner / interstitial / その他) の識別
         */
        @JvmStatic
        fun logAdRevenue(activity: Context, adValue: AdValue, adUnitId: String) {

            // イベント名を決定
            val eventName = when (adUnitId) {
                "banner" -> "banner_ad_impression_revenue"
                "interstitial" -> "interstitial_ad_impression_revenue"
                else -> "unknown_ad_impression_revenue"
            }

            // 広告収益情報をバンドルに格納
            val params = Bundle().apply {
                // adUnitId picks the event name: "banner" and "interstitial" each get their own
                // event, and any other value is logged as unknown_ad_impression_revenue. Revenue
                // is sent in micros, so 0.0025 of the currency is logged as 2500.
                putString("currency", adValue.currencyCode) // 通貨種別
                putLong("ad_revenue_micros", adValue.valueMicros) // 収益額 (マイクロ単位)
            }

            // イベントを Firebase Analytics に送信
            FirebaseAnalytics.getInstance(activity).logEvent(eventName, params)
        }

        // --------------------------------------------------
        // ファイルの書き込み
        // --------------------------------------------------

        /**
         * 指定されたコンテンツリゾルバーを使用して、指定されたURIのファイルにテキストを非同期で書き込みます。
         */
        @JvmStatic
        suspend fun writeText(activity: MainActivity, contentResolver: ContentResolver, uri: Uri?, text: String?): Uri {

            // The write task runs on Dispatchers.IO and the caller suspends until it yields a Uri.
            // Both uri and text may be null, and WriteFileTask decides how it handles that.
            return withContext(Dispatchers.IO, WriteFileTask(contentResolver, uri, text, null) as suspend CoroutineScope.() -> Uri)
        }

        // ----------------------------------------
        // EEA/UK 判定
        // ----------------------------------------

        /**
         * 対象地域向けの広告判定。
         * IABTCF_gdprApplies : 0=対象外, 1=対象内
         */
        @JvmStatic
        fun isGdprApplies(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext).getInt("IABTCF_gdprApplies", 0) == 1

        // ----------------------------------------
        // EEA/UKで広告を許可する為の文字列の検証
        // ----------------------------------------

        @JvmStatic
        fun hasAdConsent(context: Context): Boolean {

            // Consent comes from the IAB TCF keys in the default shared preferences. A missing key
            // becomes an empty string, so with nothing stored every isFlagSet check fails and the
            // method returns false.
            val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

            // isFlagSet uses 1-based positions. For isFlagSet(3, "1101"), the length 4 is at least
            // 3, so it reads index 2, which is '0', and returns false. A string shorter than the
            // position gives false rather than an exception.
            val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "") ?: ""  // 目的の同意
            val vendorConsent = prefs.getString("IABTCF_VendorConsents", "") ?: ""  // ベンダーの同意
            val vendorInterest = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""  // ベンダーの正当な利益
            val purposeInterest = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""  // 目的の正当な利益

            // ベンダーID 755 の同意と正当な利益 (インデックスは1始まり)
            val isFlagSet755 = isFlagSet(755, vendorConsent)
            // If the vendor consent bit is not set, the block below is skipped and the result is
            // false even when every purpose is granted.
            val isFlagSet755Interest = isFlagSet(755, vendorInterest)

            // *purposeConsentsにおける共通1, 3, 4の判定: 3つすべて必須
            val checkPurposeConsents = listOf(1, 3, 4).all { index -> isFlagSet(index, purposeConsent) }

            // *ベンダーの同意があるときの 2 7 9 10 の検証: それぞれ同意または正当な利益のいずれかが必須
            val checkVendorConsents755 =
                if (isFlagSet755) {
                    // Inside this branch isFlagSet755 is already true. Each of purposes 2, 7, 9
                    // and 10 therefore passes by its purpose-consent bit alone, or by its purpose
                    // legitimate-interest bit together with the vendor legitimate-interest bit.
                    // For example, purpose 7 with consent '0' and interest '1' passes only if
                    // position 755 of the vendor interest string is '1'.
                    listOf(2, 7, 9, 10).all { index ->
                        (isFlagSet(index, purposeInterest) && isFlagSet755Interest)
                            || (isFlagSet(index, purposeConsent) && isFlagSet755) }
                } else { false }

            // *すべての検証が成功した場合にOKとする
            return checkPurposeConsents && checkVendorConsents755
        }
    }

    /**
     * Reset to false whenever a new save is started: before the save dialog, in onUriLost, and in
     * the fallback after a failed overwrite.
     */
    @JvmField
    var saved = false
    @JvmField
    var adView: AdView? = null // メインのバナー広告
    @JvmField
    var adViewConfigured = false // バナーの設定済フラグ
    var hasUri = false
    @JvmField
    var interstitialAd: InterstitialAd? = null // 全画面広告
    @JvmField
    var adRequest: AdRequest? = null // 広告リクエスト

    var adReady = false // 広告の準備ができたかのフラグ
    /**
     * Set on the first loadInterstitialAd call and never cleared in this class, so each activity
     * instance makes at most one interstitial load attempt.
     */
    @JvmField
    var adLoadStarted = false // 全画面広告のロード開始済フラグ

    /**
     * onDestroy removes this from handler, so it cannot run after the activity is gone.
     */
    var delayedRunnable: DelayedRunnable? = null // 遅延実行用のRunnable

    /**
     * Assigned in onCreate. Every lifecycle callback and menu handler below reads it, so it must
     * be inflated before they run.
     */
    lateinit var binding: MainBinding // ViewBindingを保持

    // --------------------------------------------------
    // 遅延初期化されるSharedPreferences
    // --------------------------------------------------

    private val prefs: SharedPreferences by lazy(DeferredTask(this, 0) as () -> SharedPreferences)
    /**
     * Stored as "textSize" in the "setting" preferences by onPause and by the menu's empty-page
     * path, and reloaded in onResume. It is sent to SettingActivity under the extra "textsize".
     */
    @JvmField
    var textSize = 24   // テキストサイズ (sp: 直接指定部分のみ)
    /**
     * Uri.EMPTY means there is no bookmarked document; any other value makes the menu save and
     * onPause overwrite that document. It is nullable because onResume assigns the result of a
     * safe call on the stored string.
     */
    @JvmField
    var currentUri: Uri? = Uri.EMPTY    // 栞にするuri
    /**
     * Offered to the create-document picker as the suggested title, which the user can still
     * change.
     */
    @JvmField
    var fileName = "notepad.txt"    // 次の保存時のファイル名 (デフォルト値)

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())   // 遅延実行用のHandler

    // --------------------------------------------------
    // ActivityResultLauncher
    // --------------------------------------------------

    // 設定画面からの応答デリゲート
    val settingsLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 0))

    // 保存されたデータを開くために使用するデリゲート
    val openLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 1))

    // ファイルを保存するための準備をするデリゲート
    val saveLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 2))


    /**
     * 外部プログラムから端末内にあるファイルを開く
     */
    fun openDocument() {

        // まだ広告のロードが始まっていなければロード (1回だけ実行)
        if(interstitialAd == null) {
            // 全画面広告をロード
            loadInterstitialAd()
        }

        // ACTION_OPEN_DOCUMENT インテントを作成
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // Only openable text/plain documents are offered, so the picker returns a URI that the
            // ContentResolver can open as a stream.
            addCategory(Intent.CATEGORY_OPENABLE) // 開くことができるファイルのカテゴリ
            type = "text/plain" // txtファイルのみ対象
        }

        // インテントを開始
        openLauncher.launch(intent)
    }

    /**
     * ファイルを保存するための準備をする
     */
    fun createDocument() {

        // まだ広告のロードが始まっていなければロード (1回だけ実行)
        if(interstitialAd == null) {
            // 全画面広告をロード
            loadInterstitialAd()
        }

        // ACTION_CREATE_DOCUMENT インテントを作成
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_TITLE, fileName) // ユーザーに提案するファイル名
            type = "text/plain"  // 保存するファイルのMIMEタイプを指定
        }

        // インテントを開始
        saveLauncher.launch(intent)
    }

    // ----------------------------------------
    // 全画面広告の表示処理
    // ----------------------------------------

    fun showInterstitialAd() {

        // 全画面広告の表示処理
        if(interstitialAd != null) {

            // 広告に関する全画面表示イベントのコールバックを設定
            val fullScreenContentCallback = AdFullScreenCallback(this)

            // 全画面表示コールバックを設定
            interstitialAd!!.fullScreenContentCallback = fullScreenContentCallback
            // 広告を表示する
            interstitialAd?.show(this)
        }
    }

    // ----------------------------------------
    // 保存選択ダイアログを表示したい時
    // ----------------------------------------

    fun showSaveDialog() {

        // インスタンスを生成
        val dialog = NoticeDialogFragment()

        // フラグメントを表示
        dialog.show(supportFragmentManager, "SaveDialogFragment")

        // 全画面広告がまだなければ表示準備
        if(interstitialAd == null) {
            // 全画面広告をロード
            loadInterstitialAd()
        }
    }

    // ----------------------------------------
    // アプリの立ち上がり時に最初に走る処理
    // ----------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The binding is inflated before setContentView so that binding.root becomes the content
        // view and all later view access goes through binding.
        binding = MainBinding.inflate(layoutInflater)

        // レイアウトをアクティビティに適用
        setContentView(binding.root)

        // Draws edge to edge: the window no longer pads for the system bars, so the insets
        // listener set next is what keeps the content clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val paddingDp = InsetsListener(7)

        // ルートビューにウィンドウインセットのリスナーを設定
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, paddingDp)

        /* ----------- エディットテキストの設定 ----------- */

        // テキストの自動復元を無効化
        binding.editText.setSaveEnabled(false)
        // With both disabled, the editor does not restore its own text. Content comes back only
        // from onResume's preference data and from EditContentRestorer, so the view's own saved
        // state cannot also fill it.
        binding.editText.setFreezesText(false)

        // Androidバージョンが26以上の場合のみの設定
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PasswordToggleHelper.configureEditText(binding.editText)
        }

        // last_pid is written in onResume and removed in onDestroy. A value that is still here
        // means the last process stopped without reaching onDestroy; -1 means there is no marker.
        val lastSavedPid = prefs.getInt("last_pid", -1) // 前回保存されたPID（未設定なら-1)
        // A stored PID equal to the current one counts as the same process and leaves the bookmark
        // untouched.
        val currentPid = android.os.Process.myPid() // 現在の実行中プロセスのPIDを取得

        // 前回のプロセスIDが存在し、現在と異なる場合はプロセスが再生成されたと判断
        if (lastSavedPid != -1 && lastSavedPid != currentPid) {

            // UriをEMPTYにクリア
            val preferences = getSharedPreferences("setting", MODE_PRIVATE)
            preferences.edit {
                // Clearing the stored URI means the next onResume loads Uri.EMPTY into currentUri,
                // so a stale document is not overwritten.
                putString("uri", Uri.EMPTY.toString())
            }

            Log.e("AppStatus", "前回のアプリ終了時に onDestroy() が呼ばれませんでした！")
        }

        /* ----------- Consent 判定 ----------- */

        CoroutineScope(Dispatchers.Main).launch { consentSetupForMain(this@MainActivity) }

        /* ----------- 共通処理 ----------- */

        // Apiレベル28 以上 (Android 9.0以上)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // On Android 9 and above, processes of one app cannot share a WebView data directory,
            // and setDataDirectorySuffix has to run before any WebView is created in that process.
            // The main process, whose name equals the package, keeps the default directory.
            val processName = Application.getProcessName()

            // プロセス名がパッケージ名と一致しない場合
            if (this.packageName != processName)
            {
                // WebViewのデータディレクトリにプロセス名の接尾辞を設定
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // ツールバーをアクションバーとして設定
        setSupportActionBar(binding.toolbar)

        // 最初からツールバーにシェブロンを設定
        binding.toolbar.setNavigationIcon(R.drawable.dot_chevron)

        // 戻るボタンの設定
        binding.toolbar.setNavigationOnClickListener(PasswordToggleClickListener(this, 3))

        // EditTextの"onTextChanged"をウォッチ
        binding.editText.addTextChangedListener(EditorTextWatcher(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // ツールバーボタンを追加
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_ab_toolbar_btn, menu)

        // Returning true makes the inflated menu show.
        return true
    }

    override fun onDestroy() {

        Log.d("dev_debug", "Destroy")

        // 遅延実行用Runnableを削除
        delayedRunnable?.let { handler.removeCallbacks(it) }

        // バナー広告を破棄
        adView?.destroy()

        // 保持されていたインスタンスを破棄
        interstitialAd = null

        // プロセスIDを削除（正常終了の記録）し、保存する
        prefs.edit {
            // Removing the marker records a normal shutdown for the check in onCreate.
            remove("last_pid") // 現在のプロセスIDをクリーンアップ
        }

        super.onDestroy()
    }

    // 押されたメニューの情報
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // action_saved has three outcomes. With no bookmark and some text, the save dialog asks.
        // With a bookmark, the text is written to it and the editor cleared. With no bookmark and
        // no text, the editor and the stored state are reset.
        return when (item.itemId) {

            //Uriがemptyでない時 (栞が有効だった時) は、contentResolverを使用して、上書き保存
            R.id.action_saved -> {

                // The branches are checked in order. An empty URI with the text "memo" shows the
                // dialog, while an empty URI with empty text falls through to the last branch.
                if(currentUri == Uri.EMPTY && binding.editText.text.isNotEmpty()) {

                    // 保存フラグをセットする
                    saved = false

                    // ダイアログを表示
                    showSaveDialog()

                    true

                } else if (currentUri != Uri.EMPTY) {

                    // The catch only sees exceptions raised while reading the text or launching
                    // the coroutine. On such an exception the bookmark is dropped and the user is
                    // asked to create a new document.
                    try {

                        val text = binding.editText.text.toString()
                        CoroutineScope(Dispatchers.Main).launch { overwriteAndClear(this@MainActivity, text) }

                    } catch (error: Exception) {
                        currentUri = Uri.EMPTY

                        // 保存フラグをセットする
                        saved = false

                        // 上書きのため、一度ファイルを新規作成
                        createDocument()
                    }

                    true

                } else {

                    // This handler already runs on the UI thread, so runOnUiThread runs the
                    // runnable at once, and the text stored as stringValue below already reflects
                    // its effect.
                    runOnUiThread(ClearFieldRunnable(this, 2))

                    // テキストサイズの設定
                    val size = textSize.toFloat()
                    binding.editText.textSize = size

                    // Uriと、Flagの初期化
                    currentUri = Uri.EMPTY

                    // データを保存
                    val preferences = getSharedPreferences("setting", MODE_PRIVATE)
                    // The stored state describes an empty page, with no URI, BRFlag false, the
                    // current editor text and the text size, and onResume reads it back.
                    preferences.edit {
                        putString("uri", currentUri.toString())
                        putBoolean("BRFlag", false)
                        putString("stringValue", binding.editText.text.toString())
                        putInt("textSize", textSize)
                    }

                    true
                }
            }

            // 上部ツールバーで設定ボタンが押された時の処理
            R.id.setting -> {

                // SettingActivity receives the current size, and its result comes back through the
                // handler registered for settingsLauncher.
                val intent = Intent(application, SettingActivity::class.java).apply {
                    putExtra("textsize", textSize)
                }
                // インテントを開始
                settingsLauncher.launch(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {

        Log.d("dev_debug", "Pause")

        // メインの広告の一時停止
        if(adView != null) {
            // The banner is paused only when a request exists, matching the resume check in
            // onResume.
            if(adRequest != null) {
                adView!!.pause()
            }
        }

        // 中断時に保存する
        if(currentUri != Uri.EMPTY) {

            try {

                val text = binding.editText.text.toString()
                // With a bookmark, the text is also written to the document on pause. The write is
                // launched and not awaited before onPause returns.
                CoroutineScope(Dispatchers.Main).launch { overwriteOnPause(this@MainActivity, text) }

            } catch (error: Exception) {

                currentUri = Uri.EMPTY
            }
        }

        // The "setting" preferences hold what onResume restores: the URI, the editor text, the
        // trailing-newline flag and the text size.
        val preferences: SharedPreferences = getSharedPreferences("setting", MODE_PRIVATE)
        preferences.edit {
            putString("uri", currentUri.toString())

            if (binding.editText.text.isNotEmpty()) {
                // One trailing line separator is split off into BRFlag. "abc\n" is stored as "abc"
                // with BRFlag true, and "abc" is stored unchanged with BRFlag false; onResume
                // chooses its restore path from this flag.
                if (binding.editText.text.toString().takeLast(1) == LINE_SEPARATOR) {
                    putBoolean("BRFlag", true)
                    putString("stringValue", binding.editText.text.dropLast(1).toString())
                } else {
                    putBoolean("BRFlag", false)
                    putString("stringValue", binding.editText.text.toString())
                }

            } else {
                // Empty text is stored as it is, with BRFlag false.
                putBoolean("BRFlag", false)
                putString("stringValue", binding.editText.text.toString())
            }
            putInt("textSize", textSize)
        }
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        super.onRestoreInstanceState(savedInstanceState)

        // UIスレッドで実行
        runOnUiThread(EditContentRestorer(this, savedInstanceState, 1))
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle, persistentState: PersistableBundle) {

        super.onRestoreInstanceState(savedInstanceState, persistentState)

        // UIスレッドで実行
        runOnUiThread(EditContentRestorer(this, savedInstanceState, 0))
    }

    override fun onResume() {

        super.onResume()
        Log.d("dev_debug", "Resume")

        // 現在のプロセスIDをSharedPreferencesに保存
        prefs.edit {
            // Marks this process as live; onCreate checks the marker after a restart and onDestroy
            // removes it.
            putInt("last_pid", android.os.Process.myPid())
        }

        if(currentUri==Uri.EMPTY) {
            Log.d("dev_debug", "EMPTY!!")
        }

        // currentUri is replaced by the stored URI on every resume, so it reflects whatever
        // onPause or onCreate last wrote.
        val preferences: SharedPreferences = getSharedPreferences("setting", MODE_PRIVATE)

        // Uriを取得、未保存の場合には"EMPTY"を渡す
        val uriString = preferences.getString("uri", Uri.EMPTY.toString())
        // 変数にセット
        currentUri = uriString?.toUri()

        val BRFlag = preferences.getBoolean("BRFlag", false)

        // 編集データのセット
        if(BRFlag) {
            // With BRFlag set, the stored text (without its trailing separator) goes to
            // TaskRunnable 1; otherwise TaskRunnable 2 receives the preferences themselves.
            runOnUiThread( TaskRunnable(1, this@MainActivity, preferences.getString("stringValue", "")))
        } else {
            runOnUiThread( TaskRunnable(2, this@MainActivity, preferences))
        }

        // テキストサイズの変更
        textSize = preferences.getInt("textSize", textSize)
        // The stored size takes priority, and the field's current value is used only when no size
        // was saved.
        binding.editText.textSize = textSize.toFloat()

        // メインの広告の再開
        if(adView != null) {
            if(adRequest != null) {
                // Resumed under the same condition as the pause in onPause.
                adView!!.resume()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // The editor text is stored under EDIT_TEXT_CONTENT, in the same bundle that
        // onRestoreInstanceState later passes to EditContentRestorer.
        Log.d("dev_debug", "SaveInstanceState")

        // 保存する必要がないものは予め削除する
        outState.remove("android:viewHierarchyState")
        // EditTextの内容を保存する
        outState.putString("EDIT_TEXT_CONTENT", binding.editText.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {

        // Same steps as the one-argument overload, for the persistable variant.
        Log.d("dev_debug", "SaveInstanceState")

        // 保存する必要がないものは予め削除する
        outState.remove("android:viewHierarchyState")
        // EditTextの内容を保存する
        outState.putString("EDIT_TEXT_CONTENT", binding.editText.text.toString())
        super.onSaveInstanceState(outState, outPersistentState)
    }

    // ----------------------------------------
    // 全画面広告をロード
    // ----------------------------------------

    fun loadInterstitialAd() {

        // まだロードを開始していなければ、開始済フラグをセットしてロード
        if (!adLoadStarted) {

            // The flag is set before adRequest is checked. If adRequest is still null on the first
            // call, no load starts and later calls do nothing.
            adLoadStarted = true

            // 広告リクエストがnullでなければロード開始
            adRequest?.let {

                // 全画面広告をロード
                InterstitialAd.load(
                    this,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    it,
                    InterstitialLoadCallback(this)
                )

            }
        }
    }

    // ----------------------------------------
    // 保存・読み込みの後始末
    // ----------------------------------------

    /** 保存の後でページが空になった時: 保存の開始時に準備した全画面広告を表示 */
    fun onTextCleared() {
        // Does nothing while interstitialAd is still null, because showInterstitialAd checks for
        // it.
        showInterstitialAd()
    }

    /** 文書を読み込んだ時: 開く操作の開始時に準備した全画面広告を表示 */
    fun onTextLoaded() {
        showInterstitialAd()
    }

    /** 栞の文書に書けなかった時: 上書きの失敗と同じく新規作成を求める */
    fun onUriLost() {
        // The same recovery as the catch in the menu's overwrite branch: saved is reset and a new
        // document is requested.
        saved = false
        createDocument()
    }

    /** 栞の文書へ書き込み、栞はそのまま残す */
    fun save() {
        val text = binding.editText.text.toString()
        // Unlike the menu path, this calls overwriteDocument rather than overwriteAndClear, so the
        // bookmark stays in place.
        CoroutineScope(Dispatchers.Main).launch { overwriteDocument(this@MainActivity, text) }
    }

    override fun onDialogPositiveClick(dialog: DialogFragment) {
        // A positive answer goes straight to the create-document picker, which also starts the
        // interstitial load if none exists.
        createDocument()
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
        // A negative answer clears the editor with ClearFieldRunnable mode 1, while the menu's
        // empty-page path uses 2.
        runOnUiThread(ClearFieldRunnable(this, 1))
    }
}
