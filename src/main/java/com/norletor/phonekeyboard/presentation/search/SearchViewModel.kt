/*
 * Holds a search query and a growing list of results drawn from Giphy and Pexels through the
 * repository, plus random keyboard models added alongside each non-empty batch. search() clears
 * state and fetches the first page from both sources at once, while loadMore() appends the next
 * page, using giphyCount as the Giphy offset and the Pexels list size to pick the Pexels page.
 * Both read the query value when their coroutine runs, so updateQuery should come first. search()
 * cancels any running loadMore job, and a short first page turns off further loading.
 */
package com.norletor.phonekeyboard.presentation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.remote.Api
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.math.ceil

class SearchViewModel(val repository: KeyboardModelRepository) : ViewModel() {
    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    private val _searchState: MutableStateFlow<SearchState> =
        MutableStateFlow(SearchState())
    val searchState = _searchState.asStateFlow()


    private val _pexelsModel = MutableStateFlow(emptyList<PexelsModel>())
    val pexelsModel = _pexelsModel.asStateFlow()

    private val _randomKeyboardModels = MutableStateFlow(emptyList<KeyboardModel>())
    val randomKeyboardModels = _randomKeyboardModels.asStateFlow()

    /**
     * Joins search results and random models, then toSet().toList() drops equal duplicates and
     * keeps the first occurrence of each.
     */
    val allModel get() = (_searchState.value.data + _randomKeyboardModels.value).toSet().toList()

    private val _isSearching = MutableStateFlow(false)
    val isSearching = _isSearching.asStateFlow()

    /**
     * Only search() sets this flag. loadMore() reads it but never changes it.
     */
    private var canSearchMore = true

    private var loadMoreJob: Job? = null

    /**
     * Number of Giphy items fetched so far for the current query, used as the offset for the next
     * Giphy request.
     */
    private var giphyCount = 0

    fun setSearchState(isSearching: Boolean) {
        _isSearching.value = isSearching
    }

    fun updateQuery(query: String) {
        _query.value = query
    }

    fun loadMore() {
        // A call made while a load is still running is ignored, so pages cannot be fetched twice.
        if (loadMoreJob?.isActive == true) return
        loadMoreJob = viewModelScope.launch(Dispatchers.IO) {
            if (canSearchMore.not()) return@launch
            _searchState.value = _searchState.value.copy(isLoading = true)

            val giphy = async {
                // The Giphy offset is the number of Giphy items already fetched.
                if (_query.value.isEmpty()) repository.getGiphyTrending(
                    giphyCount
                )
                else repository.getGiphyBySearch(giphyCount, _query.value)
            }.await()

            // The Pexels request only starts after the Giphy results have arrived
            val pexels = async {
                // An empty list gives page 1. With 15 items per page, 30 items give ceil(2.0)+1 =
                // 3, and 31 items give ceil(2.07)+1 = 4.
                val nextPage =
                    ceil(_pexelsModel.value.size / Api.unsplashItemPerPage.toDouble()).toInt() + 1
                val items = repository.getPexelsPhoto(_query.value, nextPage)

                // This update happens before the cancellation check below, so it stays even if the
                // job is cancelled afterwards.
                _pexelsModel.value = _pexelsModel.value + items
                items
            }.await()

            var newModels =
                giphy + pexels



            if (newModels.isNotEmpty()) {
                // Blocks the IO thread until both getRandom calls have finished, one after the
                // other.
                runBlocking {
                    _randomKeyboardModels.value =
                        _randomKeyboardModels.value + listOf(
                            repository.getRandom(),
                            repository.getRandom()
                        )
                }

            }

            // Removes duplicates only within this batch. Items already held in data are not
            // compared.
            newModels = newModels.toSet().toList()

            // Throws if search() cancelled this job, so a stale page is never appended and
            // giphyCount does not advance.
            ensureActive()
            giphyCount += giphy.size
            _searchState.value =
                _searchState.value.copy(
                    isLoading = false,
                    data = _searchState.value.data + newModels
                )
        }
    }

    fun search() {
        // Cancellation is cooperative. An in-flight loadMore is stopped only at its ensureActive
        // check.
        loadMoreJob?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            _isSearching.value = false
            canSearchMore = true

            _randomKeyboardModels.value = emptyList()

            _searchState.value = SearchState(data = emptyList(), isLoading = true)

            val giphy = async {
                if (_query.value.isEmpty()) repository.getGiphyTrending(0)
                else repository.getGiphyBySearch(0, _query.value)
            }

            val pexels = async { repository.getPexelsPhoto(_query.value, 1).also { _pexelsModel.value = it } }

            // Giphy and Pexels run concurrently here, unlike in loadMore.
            var newModels = (giphy.await() + pexels.await())
            giphyCount = giphy.await().size

            if (newModels.isNotEmpty()) {

                runBlocking {
                    _randomKeyboardModels.value = _randomKeyboardModels.value + listOf(
                        repository.getRandom(),
                        repository.getRandom()
                    )
                }

            }


            // The count is taken before deduplication. For example, 12 Giphy plus 5 Pexels gives
            // 17, so canSearchMore becomes false and loadMore stops.
            if (newModels.size < 20) {
                canSearchMore = false
            } else {
                canSearchMore = true
            }

            newModels = newModels.toSet().toList()

            _searchState.value =
                SearchState(data = newModels, isLoading = false)
        }
    }
}
