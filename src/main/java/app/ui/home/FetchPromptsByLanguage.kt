package app.ui.home

import com.norrania.deepsearch.data.PromptRepository
import com.norrania.deepsearch.data.Prompts
import com.norrania.deepsearch.ui.home.HomeFragment

/**
 * Helper class that fetches prompts from PromptRepository
 * according to the currently selected developer language.
 */
class FetchPromptsByLanguage(
    private val fragment: HomeFragment,
    private val api: PromptRepository
) {

    /**
     * Fetches the prompts list based on the [devLang] selected inside the Fragment.
     * Executes the Retrofit call synchronously (must be called from IO dispatcher).
     */
    suspend fun fetch(): retrofit2.Response<Prompts> {
        // Unknown or unlisted language codes fall back to the English prompts.
        val call = when (fragment.devLang) {
            "en" -> api.getPromptsEn()
            "es" -> api.getPromptsEs()
            "fr" -> api.getPromptsFr()
            "de" -> api.getPromptsDe()
            "zh" -> api.getPromptsZh()
            "hi" -> api.getPromptsHi()
            "ar" -> api.getPromptsAr()
            "pt" -> api.getPromptsPt()
            "ru" -> api.getPromptsRu()
            "in" -> api.getPromptsIn()
            "ja" -> api.getPromptsJa()
            "tr" -> api.getPromptsTr()
            "sv" -> api.getPromptsSv()
            "da" -> api.getPromptsDa()
            "hu" -> api.getPromptsHu()
            "fi" -> api.getPromptsFi()
            "nl" -> api.getPromptsNl()
            "it" -> api.getPromptsIt()
            "ko" -> api.getPromptsKo()
            else -> api.getPromptsEn()
        }
        // execute() blocks the calling thread even inside this suspend function, so callers must
        // run it off the main thread.
        return call.execute()
    }
}
