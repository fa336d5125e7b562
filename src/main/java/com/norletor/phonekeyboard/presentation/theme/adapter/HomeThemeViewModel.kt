/*
 * Holds the state behind the theme home and search screens: keyboard categories, per-category
 * theme lists, a rotating hot-theme list, search colors, a text query and extra Giphy and Pexels
 * results. Loads from the repository and the remote sort config run on the IO dispatcher and write
 * into private MutableStateFlows. The init block combines those flows with the selected color and
 * the query into themeMap and themeList for the UI. getCategory sets the categories before
 * initModels is launched, because initModels only builds lists for categories already present.
 * setQuery cancels and restarts the Giphy and Pexels search, and updateSelectedIndex runs a
 * repeating timer until onCleared.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.remote.RemoteDataSource
import com.norletor.phonekeyboard.data.search.SearchColor
import com.norletor.phonekeyboard.data.search.SearchColorModel
import com.norletor.phonekeyboard.data.search.SearchSuggestionMap
import com.norletor.phonekeyboard.presentation.search.SearchState
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

/**
 * repo supplies themes, categories, search colors and Giphy and Pexels results. remoteDataSource
 * supplies the sort config that orders the tabs, the themes within each category and the hot list.
 */
class HomeThemeViewModel(
    val repo: KeyboardModelRepository,
    val remoteDataSource: RemoteDataSource
) : ViewModel() {

    private val _category = MutableStateFlow<List<KeyboardCategory>>(emptyList())
    val category: StateFlow<List<KeyboardCategory>> = _category.asStateFlow()

    /**
     * Each write assigns a whole new map, so the StateFlow sees a changed value and emits it.
     */
    private val _model =
        MutableStateFlow<Map<KeyboardCategory, List<ThemeModel>>>(emptyMap())
    val model: StateFlow<Map<KeyboardCategory, List<ThemeModel>>> = _model.asStateFlow()

    private val _modelList = MutableStateFlow<List<ThemeModel>>(emptyList())
    val modelList = _modelList.asStateFlow()

    /**
     * These two lists only count results fetched so far; searchOthers uses their sizes as paging
     * offsets, and the UI reads the merged results from _otherModels.
     */
    private val _giphyList = MutableStateFlow<List<ThemeModel>>(emptyList())

    private val _pexelsList = MutableStateFlow<List<ThemeModel>>(emptyList())

    private val _loadingOthers = MutableStateFlow(false)
    val loadingOthers = _loadingOthers.asStateFlow()

    private val _isSearchColor = MutableStateFlow(false)
    val isSearchColor = _isSearchColor.asStateFlow()

    private val _colorModels = MutableStateFlow<List<SearchColorModel>>(emptyList())

    val colorModels = _colorModels.asStateFlow()

    private val _textQuery = MutableStateFlow("")
    val textQuery = _textQuery.asStateFlow()

    /**
     * Empty placeholders that the init block replaces with the combined, filtered flows.
     */
    var themeMap: StateFlow<Map<KeyboardCategory, List<ThemeModel>>> = MutableStateFlow(emptyMap())
    var themeList: StateFlow<List<ThemeModel>> = MutableStateFlow(emptyList())

    private val _searchState = MutableStateFlow(SearchState())
    val searchState = _searchState.asStateFlow()

    private val _suggestionMap = MutableStateFlow(listOf<SearchSuggestionMap>())
    val suggestionMap = _suggestionMap.asStateFlow()

    private val _otherModels = MutableStateFlow<List<ThemeModel>>(emptyList())
    val otherModels = _otherModels.asStateFlow()

    init {
        getSearchColor()
        // The suspending stateIn waits for the first combined value, so themeList is assigned only
        // after themeMap has one.
        viewModelScope.launch {
            // Themes filtered by the selected search color and the text query
            themeMap =
                combine(
                    _model,
                    _isSearchColor,
                    _colorModels,
                    _textQuery
                ) { _, isSearchColor, colorModels, query ->
                    _model.value.mapValues {
                        it.value.filter {
                            // The color filter applies only when color search is on and a color is
                            // selected; with isSearchColor true and nothing selected, every theme
                            // passes.
                            val colorModel = colorModels.find { it.isSelected }?.model
                            if (isSearchColor && colorModel != null) {
                                (it.model as KeyboardModel).containsKeyword(colorModel.searchName)
                            } else {
                                true
                            }
                        }.filter {
                            // A blank query keeps every theme; otherwise "  Red " is matched as
                            // "red".
                            if (query.trim().isNotEmpty()) {
                                (it.model as KeyboardModel).containsKeyword(
                                    query.trim().lowercase(Locale.US)
                                )
                            } else {
                                true
                            }
                        }
                    }
                }.stateIn(viewModelScope)
            // The extra Giphy and Pexels results are placed ahead of the filtered list and are not
            // filtered by color or query themselves.
            themeList =
                combine(
                    _modelList,
                    _isSearchColor,
                    _colorModels,
                    _textQuery,
                    otherModels
                ) { list, isSearchColor, colorModels, query, others ->
                    (others + list.filter {
                        val colorModel = colorModels.find { it.isSelected }?.model
                        if (isSearchColor && colorModel != null) {
                            (it.model as KeyboardModel).containsKeyword(colorModel.searchName)
                        } else {
                            true
                        }
                    }.filter {
                        if (query.trim().isNotEmpty()) {
                            (it.model as KeyboardModel).containsKeyword(
                                query.trim().lowercase(Locale.US)
                            )
                        } else {
                            true
                        }
                    }).sortedBy {
                        // sortedBy is stable, so within one type the extra results stay ahead of
                        // the repository themes.
                        it.type
                    }
                }.stateIn(viewModelScope)
        }
    }

    private val _hotThemes = MutableStateFlow<List<KeyboardModel>>(emptyList())
    val hotThemes = _hotThemes.asStateFlow()


    /**
     * -1 means no hot theme is selected yet; the timer task turns -1 into 0 on its first tick.
     */
    val _selectedIndex = MutableStateFlow(-1)
    val selectedIndex = _selectedIndex.asStateFlow()

    var timer: Timer? = null

    private var searchJob: Job? = null

    /**
     * With no argument, the current state flips. Turning it off also deselects every color, so
     * turning it back on starts with no color filter.
     */
    fun toggleSearchColor(isSearch: Boolean = !_isSearchColor.value) {
        _isSearchColor.value = isSearch
        if (!isSearch) {
            clearSearchColor()
        }
    }

    fun clearOthers() {
        _otherModels.value = emptyList()
        _giphyList.value = emptyList()
        _pexelsList.value = emptyList()
    }

    fun clearSearchColor() {
        _colorModels.value = _colorModels.value.map { it.copy(isSelected = false) }
    }

    /**
     * Loads only while the hot list is empty. Themes follow slideTheme order, names with no
     * matching theme are skipped, and a name listed twice adds its theme twice.
     */
    fun getHotThemeHome() {
        viewModelScope.launch(Dispatchers.IO) {
            if (_hotThemes.value.isEmpty()) {
                val home = mutableListOf<KeyboardModel>()
                val themes = repo.getAll()

                remoteDataSource.getSortConfig().slideTheme.forEach { themeName ->
                    themes.find { it.name == themeName }?.let { home.add(it) }

                }
                _hotThemes.value = home
            }

        }
    }

    /**
     * Loads only once; the init block calls it.
     */
    fun getSearchColor() {
        viewModelScope.launch(Dispatchers.IO) {
            if (_colorModels.value.isEmpty()) {
                _colorModels.value = repo.getSearchColorModel()
            }
        }
    }

    /**
     * Category id 0 takes every theme and shuffles them. The second ThemeModel argument is true
     * only for a preview URL that exists and does not end in ".png", and then only with a 50%
     * chance.
     */
    fun initModels() {
        viewModelScope.launch(Dispatchers.IO) {
            val categories = repo.getAll()
            val map = _category.value.associateWith { category ->
                var models = categories.filter {
                    it.categoryId == category.id
                            || category.id == 0
                }
                if (category.id == 0) {
                    models = models.shuffled()
                }
                models.map {
                    val url = KeyboardMediaUtils.getPreviewUrl(it, false)
                    ThemeModel(
                        it,
                        url != null
                                && !url.endsWith(".png")
                                && Random.nextDouble() <= 0.5
                    )
                }
            }.toMutableMap()
            // Themes named in the config come first, in config order; the rest keep their earlier
            // order. Example: sort ["A","B"] on C,B,A gives indices MAX,1,0, so the result is
            // A,B,C.
            _category.value.forEach { cate ->
                val sort = remoteDataSource.getSortConfig().theme[cate.name] ?: emptyList()
                map[cate] = map[cate]?.sortedBy {
                    val themeName = (it.data() as? KeyboardModel)?.name
                    val index = sort.indexOf(themeName)
                    if (index == -1) Int.MAX_VALUE else index
                } ?: emptyList()
            }
            _model.value = map
        }
    }

    /**
     * Runs on the caller's thread. Categories missing from tabTheme end up last, in their incoming
     * order; an empty tabTheme keeps the repository order.
     */
    private fun getSortCategoryByConfig(categories: List<KeyboardCategory>) {
        val config = remoteDataSource.getSortConfig()
        if (config.tabTheme.isNotEmpty()) {
            _category.value = categories.sortedBy {
                val index = config.tabTheme.indexOf(it.name)
                if (index == -1) Int.MAX_VALUE else index
            }
        } else {
            _category.value = categories
        }
    }

    /**
     * The themes are shuffled once, and both the suggestion map and _modelList are built from that
     * same shuffled order.
     */
    fun initSearchScrene() {
        viewModelScope.launch(Dispatchers.IO) {
            val categories = repo.getAll().shuffled()
            _suggestionMap.value = repo.getSearchSuggestionMap(categories)
            _modelList.value = categories.map { ThemeModel(it) }
        }
    }

    /**
     * getSortCategoryByConfig fills _category before initModels is launched, so the models are
     * built for the sorted categories.
     */
    fun getCategory() {
        viewModelScope.launch(Dispatchers.IO) {
            if (_category.value.isEmpty()) {
                val categories = repo.getCategory()
                getSortCategoryByConfig(categories)
                initModels()
            }
        }
    }


    /**
     * Replaces only this category's entry and does not apply the config sort that initModels uses.
     */
    fun reloadModel(category: KeyboardCategory) {
        viewModelScope.launch(Dispatchers.IO) {
            var models = repo.getModelByCategory(category.id)
            if (category.id == 0) {
                models = models.shuffled()
            }
            val map = _model.value.toMutableMap()

            map[category] = models.map {
                val url = KeyboardMediaUtils.getPreviewUrl(it, false)
                ThemeModel(
                    it,
                    url != null
                            && !url.endsWith(".png")
                            && Random.nextDouble() <= 0.5
                )
            }
            _model.value = map
        }
    }

    /**
     * The loading flag stops a second fetch while one is running.
     */
    fun searchOthers() {
        if (_loadingOthers.value) {
            return
        }
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            _loadingOthers.value = true
            // The Giphy offset is the number of Giphy results already fetched.
            val giphies = if (_textQuery.value.isNotEmpty()) {
                repo.getGiphyBySearch(_giphyList.value.size, _textQuery.value)
            } else {
                repo.getGiphyTrending(_giphyList.value.size)
            }
            // Pexels pages count from 1 in steps of ten: with 20 photos already fetched this asks
            // for page 3.
            val pexels = repo.getPexelsPhoto(_textQuery.value, _pexelsList.value.size / 10 + 1)
            // If setQuery cancelled this job during the network calls, the results for the old
            // query are dropped here instead of appended.
            ensureActive()
            _giphyList.value += giphies.map { ThemeModel(it) }
            _pexelsList.value += pexels.map { ThemeModel(it) }
            val others = _otherModels.value
            // New results go ahead of the ones already shown.
            _otherModels.value = pexels.map { ThemeModel(it) } + giphies.map { ThemeModel(it) } + others
            _loadingOthers.value = false
        }
    }

    /**
     * Overwrites _modelList with the first page of photos for an empty query, replacing any themes
     * initSearchScrene put there.
     */
    fun searchPexels() {
        viewModelScope.launch(Dispatchers.IO) {
            val pexels = repo.getPexelsPhoto("", 1)
            _modelList.value = pexels.map {
                ThemeModel(it)
            }
        }
    }

    /**
     * The order matters: cancel the old fetch, clear the loading flag so the guard in searchOthers
     * lets the new one start, and empty the results so paging restarts from zero.
     */
    fun setQuery(query: String) {
        _textQuery.value = query
        searchJob?.cancel()
        _loadingOthers.value = false
        clearOthers()
        searchOthers()
    }

    /**
     * Themes named in the config are fixed at the front in config order, and only the unlisted
     * themes end up in a new random order. A category not in the map is stored with an empty list.
     */
    fun shuffle(category: KeyboardCategory) {
        viewModelScope.launch(Dispatchers.IO) {
            var models = _model.value[category]?.shuffled()

            val sort = remoteDataSource.getSortConfig().theme[category.name] ?: emptyList()
            val data = if (sort.isNotEmpty()) {
                models?.sortedBy {
                    val themeName = (it.data() as? KeyboardModel)?.name
                    val index = sort.indexOf(themeName)
                    if (index == -1) Int.MAX_VALUE else index
                }
            } else {
                models
            }

            val map = _model.value.toMutableMap()

            map[category] = data ?: emptyList()
            _model.value = map
        }
    }

    fun updateQuery(query: String) {
        // Appends a word to the query; trim drops the leading space when the query was empty, so
        // "" plus "red" gives "red". Unlike setQuery, this does not restart the Giphy and Pexels
        // search.
        _textQuery.value = (_textQuery.value + " " + query).trim()
    }

    fun updateSearchColor(model: SearchColor) {
        // Selects exactly the entry whose model equals the argument and deselects all the others.
        _colorModels.value = _colorModels.value.map {
            it.copy(isSelected = it.model == model)
        }
    }

    /**
     * Ignored while the hot list is empty. Cancelling the old timer first keeps a single task
     * running.
     */
    fun updateSelectedIndex(index: Int) {
        if (_hotThemes.value.isNotEmpty()) {
            _selectedIndex.value = index
            timer?.purge()
            timer?.cancel()
            timer = Timer()
            // Advances to the next hot theme every 2.5 seconds
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread; with three hot themes, index 2 wraps to 0.
                    _selectedIndex.value = (_selectedIndex.value + 1) % _hotThemes.value.size
                }
            }, 2500, 2500)
        }
    }

    override fun onCleared() {
        // Stops the timer task so it no longer writes the index after the ViewModel is cleared.
        timer?.cancel()
        super.onCleared()
    }
}
