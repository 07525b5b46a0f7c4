/*
 * The kinds of search a SearchState can hold: people or topics.
 */
package co.renmenex.taco.state;

public enum SearchType
{
    PEOPLE,
    TOPIC;
}
