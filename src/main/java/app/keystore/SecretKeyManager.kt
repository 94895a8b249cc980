/*
 * Holds one untyped target chosen by the constructor and reuses strongBox as that target's flag: a
 * loaded Android keystore plus StrongBox support for AES key creation, a StringBuilder plus a
 * first-item flag for visit, a direction algorithm plus a fallback for isRtl, a main-looper
 * Handler plus a re-entrancy guard for recycle, or an action-bar callback plus a guard for menu
 * events. Methods that cast _keyStore throw ClassCastException when called on a different kind of
 * target.
 */
package app.keystore

import actionbar.WebViewScriptCallback
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import callbacks.MainThreadCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ints.IntCollection
import ints.IntVisitor
import recycling.Recyclable
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class SecretKeyManager : MenuPresenter.Callback, IntVisitor {
    @JvmField
    val _keyStore: Any?

    @JvmField
    var strongBox = false

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    constructor(context: Context) {
        // StrongBox support can only be queried from API 28 on, so older devices get false;
        // createSecretKey later passes this flag into the key spec.
        this.strongBox = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
        } else {
            false
        }
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        _keyStore = keyStore
    }

    constructor(target: Any?) {
        _keyStore = target
    }

    constructor() {
        _keyStore = Handler(Looper.getMainLooper(), MainThreadCallback(1))
    }

    /**
     * this(algorithm) resolves to the Any? constructor; defaultIsRtl becomes isRtl's answer when
     * the algorithm is null or no strong direction is found.
     */
    constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) : this(algorithm) {
        strongBox = defaultIsRtl
    }

    constructor(builder: StringBuilder) {
        _keyStore = builder
        strongBox = true
    }

    constructor(behavior: BottomSheetBehavior<*>, flag: Boolean) {
        _keyStore = behavior
        strongBox = flag
    }

    override fun visit(collection: IntCollection, value: Int) {
        val first = strongBox
        // strongBox starts true from the StringBuilder constructor, so no separator comes before
        // the first value; for example, visiting 4, 7 and 9 yields "4, 7, 9".
        val builder = _keyStore as StringBuilder
        if (first) {
            strongBox = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun createSecretKey(
        alias: String
    ): SecretKey {
        // The key is 256-bit AES in CBC mode with PKCS7 padding, usable to encrypt and decrypt;
        // setIsStrongBoxBacked only exists from API 28, so earlier versions skip it.
        val generatorSpec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setKeySize(256)
            .let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.setIsStrongBoxBacked(strongBox)
                } else {
                    it
                }
            }
            .build()

        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .also { it.init(generatorSpec) }
            .generateKey()
    }

    fun isStrongBox(): Boolean {
        return strongBox
    }

    fun isRtl(text: CharSequence?, count: Int): Boolean {
        // A count of 0 skips the scan and returns the default.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        if ((_keyStore as DirectionAlgorithm?) == null) {
            return isStrongBox()
        }
        // 0 = right-to-left found, 1 = left-to-right found, 2 = not determined yet
        var state = 2
        var index = 0
        // Stops at the first strong-direction character; digits, spaces and other weak or neutral
        // characters keep state at 2. For example, " 12abc" stops at 'a' with state 1 and returns
        // false.
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(text[index])
            @Suppress("UNUSED_VARIABLE")
            val defaultHeuristic = TextDirections.ltr
            state = when (directionality) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            index++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isStrongBox()
        }
    }

    @Synchronized
    fun recycle(resource: Recyclable, forceNextFrame: Boolean) {
        // Recycles inline unless a recycle is already running or forceNextFrame is set. A nested
        // call from inside resource.recycle() on the same thread (the lock is re-entrant) sees
        // strongBox as true and is posted to the main-looper Handler instead.
        if (!strongBox && !forceNextFrame) {
            strongBox = true
            resource.recycle()
            strongBox = false
        } else {
            (_keyStore as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // Guards against re-entry: if closing the panel calls back here, the nested call returns
        // without dismissing or notifying again.
        if (strongBox) {
            return
        }
        strongBox = true
        val actionBar = _keyStore as WebViewScriptCallback
        actionBar.toolbar.dismissPopupMenus()
        actionBar.windowCallback.onPanelClosed(108, menu)
        strongBox = false
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        (_keyStore as WebViewScriptCallback).windowCallback.onMenuOpened(108, subMenu)
        return true
    }

    /**
     * Shared slot, null until some caller assigns it; this class never sets it.
     */
    companion object {
        @JvmField
        var instance: SecretKeyManager? = null
    }
}
