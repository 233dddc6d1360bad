/*
 * Empty class with no fields or methods, so it carries no data of its own.
 */
package app.search.page;

public class PageRequest {
}
