/*
 * Hosts the web reader fragment and answers the page's pickers. fileSubject and contactSubject
 * hold the subject that the next onActivityResult with request code 2 or 3 sends to, so the
 * subject must be in place before the picker returns. A picked file is copied to the cache on an
 * io thread and delivered on the main thread. Picked contacts are read on the calling thread. Back
 * presses go to the fragment first, and every finish posts a DispatchRunnable to the main thread.
 */
package com.fensara.live.biz.reader.mvp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.biz.reader.webview.WebReaderFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File

/**
 * The in-app web reader ("/reader/open"): one WebReaderFragment that gets the route's extras (url,
 * title, ims, chd, thm ...) as its arguments. Request code 1 answers the page's file chooser, 2 the
 * file picker of fileSubject, 3 the contact picker of contactSubject. When it finishes, the route
 * in "back_route" is opened.
 */
@Route(path = "/reader/open")
open class ReaderActivity : BaseActivity(), WebReaderFragment.ActivityProxy {

    class ContactInfo(val name: String, val phone: String)

    /**
     * Set from outside before the contact picker starts. Request code 3 sends to it but never
     * completes it, unlike the file subject.
     */
    var contactSubject: PublishSubject<List<ContactInfo>>? = null
    /**
     * Each fileSubject call replaces this, so only the latest picker's subject gets the result.
     */
    private var filePickerSubject: PublishSubject<List<String>>? = null
    var redirectRoute: String? = null
    lateinit var fragment: WebReaderFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishOnBack = true
        redirectRoute = intent.getStringExtra("back_route")
        // After a restore, the fragment manager already holds the fragment. Reusing it keeps its
        // state and avoids adding a second fragment on top.
        val restored = supportFragmentManager.findFragmentById(android.R.id.content) as WebReaderFragment?
        if (restored != null) {
            fragment = restored
        } else {
            fragment = WebReaderFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onBackPressed() {
        // The page goes back in its own history first.
        if (!fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun back() {
        // back and close both just finish, so the page's two actions behave the same here.
        finish()
    }

    override fun close() {
        finish()
    }

    override fun finish() {
        super.finish()
        // Posted rather than run inline, so it runs after finish has returned.
        AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(this, 11))
    }

    /**
     * Lets the user pick one image (type 1) or video (type 2); the choice comes back as the path of
     * a copy in the cache folder.
     */
    fun fileSubject(type: Int): Observable<List<String>> {
        val subject = PublishSubject.create<List<String>>()
        filePickerSubject = subject
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any type other than 1 asks for videos, so 0 or 3 behave like 2.
        intent.type = if (type == 1) "image/*" else "video/*"
        startActivityForResult(intent, 2)
        return subject
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 1 belongs to the fragment's own file chooser, so the parsed URIs go
            // straight back to it.
            1 -> fragment.onFileChooserResult(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            2 -> {
                // A result that arrives with no pending subject is ignored.
                val subject = filePickerSubject ?: return
                val uri = data?.data
                // A cancelled pick still gets an answer: an empty list, then completion, so the
                // caller is not left waiting.
                if (resultCode != Activity.RESULT_OK || uri == null) {
                    subject.onNext(emptyList())
                    subject.onComplete()
                } else {
                    // The copy reads the whole file, so it runs on an io thread. The subject hears
                    // back on the main thread, and a failed copy reaches it through onError.
                    Observable.fromCallable { listOf(copyToCache(uri)) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            subject.onNext(it)
                            subject.onComplete()
                        }, { subject.onError(it) })
                }
            }
            3 -> {
                val subject = contactSubject ?: return
                val uri = data?.data
                val contacts = ArrayList<ContactInfo>()
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    // If query returns null, the list stays empty.
                    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        while (cursor.moveToNext()) {
                            contacts.add(ContactInfo(cursor.getString(nameIndex), cursor.getString(phoneIndex)))
                        }
                    }
                }
                // Sent even when the pick is cancelled or empty, so every result brings the caller
                // a list.
                subject.onNext(contacts)
            }
        }
    }

    private fun copyToCache(uri: Uri): String {
        // The copy keeps the picked file's extension: the upload tells images from other files by it.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))?.let { ".$it" } ?: ""
        // The millisecond time keeps successive picks apart, giving names such as
        // pick_<millis>.jpg for an image/jpeg file.
        val file = File(cacheDir, "pick_" + System.currentTimeMillis() + extension)
        // A null stream becomes an exception here. Because this runs inside fromCallable, that
        // exception reaches the subject's onError.
        contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
