/*
 * Normalizes several pagination fragments into the core Pagination model of a cursor and a
 * has-next-page flag. The account-summary form copies its cursor directly. The node and edge forms
 * unwrap a cursor-pagination fragment and share toPagination.
 */
package app.mapping

import app.contentfeed.GetAccountSummaryQuery
import app.feed.ContentFeedSectionContent
import app.feed.ContentFeedSectionsDetails
import app.feed.CursorPaginationDetails
import dosh.core.model.Pagination

object PaginationMapper {

    fun toPaginationFromQuery(data: GetAccountSummaryQuery.Pagination2): Pagination {
        return data.fragments.paginationDetails.let {
            Pagination(
                cursor = it.cursor,
                hasNextPage = it.hasNextPage,
            )
        }
    }

    fun toPagination(data: CursorPaginationDetails): Pagination {
        return data.let {
            // A null endCursor becomes an empty string, so this path never yields a null cursor,
            // and a missing cursor looks the same as an empty one.
            Pagination(
                cursor = it.endCursor ?: "",
                hasNextPage = it.isHasNextPage,
            )
        }
    }

    fun toPaginationFromNode(data: ContentFeedSectionContent.Pagination2): Pagination {
        return data.fragments.cursorPaginationDetails.let {
            PaginationMapper.toPagination(it)
        }
    }

    fun toPaginationFromEdge(data: ContentFeedSectionsDetails.Pagination2): Pagination {
        return data.fragments.cursorPaginationDetails.let {
            PaginationMapper.toPagination(it)
        }
    }


}
