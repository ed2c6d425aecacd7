// Stand-in for the redux library's Reducer, which no registry here serves: the one member the app uses.
package redux.api;

public interface Reducer<S> {
    S reduce(S state, Object action);
}
