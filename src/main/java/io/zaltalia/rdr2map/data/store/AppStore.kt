package io.zaltalia.rdr2map.data.store

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.zaltalia.rdr2map.App
import io.zaltalia.rdr2map.model.GameData
import io.zaltalia.rdr2map.model.Location
import io.zaltalia.rdr2map.utils.MoshiUtils

/**
 * Holds the AppState. Its first state is the game data's first map and locations with the session of
 * UserManager's user; dispatch runs UserModule on the session and then tells the subscribers.
 */
class AppStore private constructor(val gameData: GameData) {

    private val userModule: UserModule

    var state: AppState
        private set

    /**
     * A PublishSubject gives a new subscriber no current state, only later changes.
     */
    private val changes = PublishSubject.create<AppState>()

    init {
        // Built once here: dispatch copies only session, so mapState and currentMap never change
        // after init.
        val mapState = MapState(gameData.locations.associateBy(Location::id))
        userModule = UserModule(gameData, mapState)
        // maps.first() throws if game_data.json lists no maps.
        state = AppState(gameData.maps.first(), mapState, userModule.getInitialState())
    }

    fun dispatch(action: Any) {
        // State is replaced before subscribers are told, so one that reads store.state sees the
        // new value.
        state = state.copy(session = userModule.reduce(state.session, action))
        changes.onNext(state)
    }

    fun subscribe(onChange: (AppState) -> Unit): Disposable = changes.subscribe { onChange(it) }

    companion object {
        private const val GAME_DATA_ASSET = "game_data.json"

        /**
         * Parsed on first access to the store; a null parse result throws NullPointerException
         * here.
         */
        val instance = AppStore(
            MoshiUtils.getMoshiBuilder().add(KotlinJsonAdapterFactory()).build()
                .adapter(GameData::class.java)
                .fromJson(App.get().assets.open(GAME_DATA_ASSET).bufferedReader().use { it.readText() })!!
        )
    }
}

val store: AppStore
    get() = AppStore.instance
