package db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.norrania.deepsearch.data.ChatModel
import com.norrania.deepsearch.data.Messages
import java.io.ByteArrayOutputStream

/**
 * The chats database ("chats.db"): one row per chat and one per message. Images of a message are
 * stored as PNG bytes and read back as Bitmaps.
 */
class ChatDbHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE chats (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, gptModel TEXT NOT NULL, imgLink TEXT, botName TEXT)")
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, chatId INTEGER NOT NULL, text TEXT NOT NULL, image BLOB, image2 BLOB, link TEXT, file TEXT, isSentByUser INTEGER NOT NULL, gptModel TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS messages")
        db.execSQL("DROP TABLE IF EXISTS chats")
        onCreate(db)
    }

    /** Creates a chat and returns its id. */
    fun insertChat(title: String, gptModel: String, imgLink: String?, botName: String?): Long {
        val values = ContentValues().apply {
            put("title", title)
            put("gptModel", gptModel)
            put("imgLink", imgLink)
            put("botName", botName)
        }
        return writableDatabase.insert("chats", null, values)
    }

    fun insertMessage(
        chatId: Long, text: String, image: Bitmap?, image2: Bitmap?, link: String?, file: String?,
        isSentByUser: Boolean, model: String
    ): Long {
        val values = ContentValues().apply {
            put("chatId", chatId)
            put("text", text)
            put("image", image?.let { toBytes(it) })
            put("image2", image2?.let { toBytes(it) })
            put("link", link)
            put("file", file)
            put("isSentByUser", if (isSentByUser) 1 else 0)
            put("gptModel", model)
        }
        return writableDatabase.insert("messages", null, values)
    }

    fun addMessage(chatId: Long, text: String, image: Bitmap?, image2: Bitmap?, link: String?, file: String?, isSentByUser: Boolean, model: String) =
        insertMessage(chatId, text, image, image2, link, file, isSentByUser, model)

    fun saveMessage(chatId: Long, text: String, image: Bitmap?, image2: Bitmap?, link: String?, file: String?, isSentByUser: Boolean, model: String) =
        insertMessage(chatId, text, image, image2, link, file, isSentByUser, model)

    /**
     * The chat with its messages in the order they were stored, or null when there is none.
     * Without messages, its messages list is empty (no message rows or images are read).
     */
    fun getChat(chatId: Long, withMessages: Boolean = true): ChatModel? =
        readableDatabase.rawQuery("SELECT * FROM chats WHERE id = ?", arrayOf(chatId.toString())).use {
            if (it.moveToFirst()) readChat(it, withMessages) else null
        }

    /** The chat's own fields (model, bot name, image link, title), without its messages. */
    fun getChatModel(chatId: Long): ChatModel? = getChat(chatId, false)

    fun findChat(chatId: Long): ChatModel? = getChat(chatId, false)

    /** Every chat, the newest first, without its messages (getMessages reads them). */
    fun getAllChats(): List<ChatModel> {
        val chats = ArrayList<ChatModel>()
        readableDatabase.rawQuery("SELECT * FROM chats ORDER BY id DESC", null).use {
            while (it.moveToNext()) chats.add(readChat(it, false))
        }
        return chats
    }

    /** The saved chats (the queries made so far), as the Home history section counts them. */
    fun getQueryCounts(): List<ChatModel> = getAllChats()

    fun getMessages(chatId: Long): ArrayList<Messages> {
        val messages = ArrayList<Messages>()
        readableDatabase.rawQuery("SELECT * FROM messages WHERE chatId = ? ORDER BY id", arrayOf(chatId.toString())).use {
            while (it.moveToNext()) {
                messages.add(
                    Messages(
                        it.getLong(it.getColumnIndexOrThrow("id")), chatId,
                        it.getString(it.getColumnIndexOrThrow("text")),
                        toBitmap(it.getBlob(it.getColumnIndexOrThrow("image"))),
                        toBitmap(it.getBlob(it.getColumnIndexOrThrow("image2"))),
                        it.getString(it.getColumnIndexOrThrow("link")),
                        it.getString(it.getColumnIndexOrThrow("file")),
                        it.getInt(it.getColumnIndexOrThrow("isSentByUser")) == 1,
                        it.getString(it.getColumnIndexOrThrow("gptModel"))
                    )
                )
            }
        }
        return messages
    }

    fun renameChat(title: String, chatId: Long) {
        val values = ContentValues().apply { put("title", title) }
        writableDatabase.update("chats", values, "id = ?", arrayOf(chatId.toString()))
    }

    fun updateChatTitle(title: String, chatId: Long) = renameChat(title, chatId)

    fun updateModel(model: String, chatId: Long) {
        val values = ContentValues().apply { put("gptModel", model) }
        writableDatabase.update("chats", values, "id = ?", arrayOf(chatId.toString()))
    }

    /** Deletes the chat and its messages. */
    fun deleteChat(chatId: Long) {
        writableDatabase.delete("messages", "chatId = ?", arrayOf(chatId.toString()))
        writableDatabase.delete("chats", "id = ?", arrayOf(chatId.toString()))
    }

    private fun readChat(c: Cursor, withMessages: Boolean): ChatModel {
        val id = c.getLong(c.getColumnIndexOrThrow("id"))
        return ChatModel(
            id,
            c.getString(c.getColumnIndexOrThrow("title")),
            if (withMessages) getMessages(id) else emptyList(),
            c.getString(c.getColumnIndexOrThrow("gptModel")),
            c.getString(c.getColumnIndexOrThrow("imgLink")),
            c.getString(c.getColumnIndexOrThrow("botName"))
        )
    }

    private fun toBytes(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    private fun toBitmap(bytes: ByteArray?): Bitmap? =
        bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
