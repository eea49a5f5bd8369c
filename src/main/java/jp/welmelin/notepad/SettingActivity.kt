/*
 * Lets the user pick the note's text size on a seek bar with a sample text preview and returns it
 * as the activity result on close. onCreate turns the caller's "textsize" extra into a bar
 * position and launches consentSetupForSettings on a main-thread coroutine; the pause, resume and
 * destroy callbacks forward to the banner view.
 */
package jp.welmelin.notepad

import app.startup.SeekBarTextSizeListener
import app.startup.consentSetupForSettings

import settings.SettingBinding

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ads.AdLoadRequest as AdRequest
import ads.BannerAdView as AdView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文字サイズの設定画面。シークバーの位置 + minTextSize が文字サイズ (sp) で、閉じる時に
 * "textsize" として呼び出し元へ返す。
 */
class SettingActivity: AppCompatActivity() {

    @JvmField
    var adView: AdView? = null // 設定画面のバナー広告
    @JvmField
    var adRequest: AdRequest? = null // 広告リクエスト
    @JvmField
    var adViewConfigured = false // バナーの設定済フラグ

    lateinit var binding: SettingBinding // ViewBindingを保持

    @JvmField
    var textSize = 24 // 選択中のテキストサイズ (sp)
    @JvmField
    val minTextSize = 10 // シークバー位置 0 のテキストサイズ (sp)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 呼び出し元の現在のサイズから始める
        textSize = intent.getIntExtra("textsize", textSize)
        // E.g. the default 24 sp gives position 14; a size below minTextSize gives negative
        // progress, which the seek bar clamps to 0.
        val position = textSize - minTextSize
        binding.seekBar.setOnSeekBarChangeListener(SeekBarTextSizeListener(this, binding.sampleText))
        binding.seekBar.progress = position
        // The preview is sized directly because setting progress to the bar's current value, such
        // as 0, reports no change to the listener.
        binding.sampleText.textSize = textSize.toFloat()

        /* ----------- Consent 判定 ----------- */
        CoroutineScope(Dispatchers.Main).launch { consentSetupForSettings(this@SettingActivity) }
    }

    override fun finish() {
        // 閉じる時に選んだサイズを返す
        setResult(RESULT_OK, Intent().putExtra("textsize", textSize))
        super.finish()
    }

    override fun onPause() {
        if (adRequest != null) {
            adView?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (adRequest != null) {
            adView?.resume()
        }
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }
}
