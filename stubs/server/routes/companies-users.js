// Routes of companies, users, invitations and roles. credits/summary is served by
// profile.js.
// Collections: companies {id, name, parent_id, level?, email?}, users {id, email, username, role,
// role_id, company_id}, invitations (same shape as users), roles {id, name, title, company_id,
// type}, devices (for the device counts).
'use strict';
module.exports = (api) => {
  const { route, collection, list, single, ack, error, reply, now, same, find, drop, ok, notFound, shaped } = api;
  // A validation error names the field it is about in "source", as the app's use cases read it.
  const invalid = (source, message, code = 'VALIDATION') => reply(422, { success: false, errors: [{ code, source, message }] });
  const companyName = (id) => find('companies', id)?.name ?? null;
  // Whether company id is root or one of its subsidiaries (a company absent from the store counts as inside).
  const inTree = (id, root, depth = 0) => { const c = find('companies', id); return !c || same(id, root) || (depth < 10 && c.parent_id != null && inTree(c.parent_id, root, depth + 1)); };

  // Level from the parent chain (1 = top) unless stored; counts from the store.
  const levelOf = (c, depth = 0) => c.level ?? (c.parent_id && depth < 10 && find('companies', c.parent_id) ? levelOf(find('companies', c.parent_id), depth + 1) + 1 : 1);
  const companyOut = (c) => ({
    ...c, level: levelOf(c), parent_name: c.parent_name ?? companyName(c.parent_id),
    devices_count: collection('devices').filter((d) => same(d.company_id, c.id)).length,
    users_count: collection('users').filter((u) => same(u.company_id, c.id)).length,
  });
  route('GET', 'companies', (req) =>
    shaped(list(req, collection('companies').map((c) => ({ ...c, level: levelOf(c) })), ['id', 'parent_id', 'level']), companyOut));
  // One company, in the form of the list's items.
  route('GET', 'companies/:id', (req) => { const c = find('companies', req.params.id); return single(c && companyOut(c)); });

  // {name, parent_id, show_payment}.
  route('POST', 'companies', (req) => {
    const { name, parent_id: parentId } = req.body;
    if (!name) return invalid('name', 'The name field is required');
    const parent = find('companies', parentId);
    if (!parent) return invalid('parent_id', `Company ${parentId} not found`);
    if (collection('companies').some((c) => same(c.parent_id, parentId) && c.name === name)) {
      return invalid('name', `Company ${name} already exists in ${parent.name}`, 'ALREADY_EXISTS');
    }
    collection('companies').push({ id: api.id(), name, parent_id: parent.id, parent_name: parent.name, level: levelOf(parent) + 1,
      show_payment: !!req.body.show_payment, created_at: now() });
    return ok();
  });
  // {name?, email?}.
  route('PUT', 'companies/:id', (req) => {
    const c = find('companies', req.params.id);
    if (!c) return notFound('Company', req.params.id);
    for (const k of ['name', 'email']) if (k in req.body) c[k] = req.body[k];
    return ok();
  });
  route('DELETE', 'companies/:id', (req) => {
    const c = find('companies', req.params.id);
    if (!c) return notFound('Company', req.params.id);
    if (!inTree(c.id, req.user.company?.id)) return error(403, 'FORBIDDEN', 'The company is outside yours');
    if (same(c.id, req.user.company?.id)) return ack({ status: 'error', type: 'text', value: 'You cannot delete your own company', errorcode: 'FORBIDDEN' });
    drop('companies', (x) => x === c);
    return ack({ status: 'completed', type: 'text', value: `Company ${c.name} deleted` });
  });

  // Users and invitations: the role joined from the roles; the "role" filter takes role ids.
  // The roles every company has besides its own (keys and titles as the app lists them).
  const DEFAULT_ROLES = { admin: 'Administrator', end_user: 'End Client', readonly_admin: 'Advanced Guest', read_only: 'Guest' };
  const roleOf = (value) => collection('roles').find((r) => [r.id, r.name, r.title].some((v) => v !== undefined && same(v, value)));
  const userOut = (u) => {
    const r = find('roles', u.role_id) || roleOf(u.role);
    return { username: null, ...u, role: u.role ?? r?.name ?? null, role_id: u.role_id ?? r?.id ?? null,
      role_title: u.role_title ?? r?.title ?? DEFAULT_ROLES[u.role] ?? null, company_name: u.company_name ?? companyName(u.company_id) };
  };
  const people = (req, name) => {
    const items = collection(name).map((u) => { const o = userOut(u); return { ...o, role: o.role_id }; });
    return shaped(list(req, items, ['id', 'role', 'company_id']), (o) => userOut(find(name, o.id)));
  };
  route('GET', 'users/invitations', (req) => people(req, 'invitations'));
  route('GET', 'users', (req) => people(req, 'users'));
  route('GET', 'users/:id', (req) => {
    const u = find('users', req.params.id);
    return u ? single(userOut(u)) : notFound('User', req.params.id);
  });
  // {role}: the role's name.
  route('PUT', 'users/:id', (req) => {
    const u = find('users', req.params.id);
    if (!u) return notFound('User', req.params.id);
    const r = roleOf(req.body.role);
    if (!r && !(req.body.role in DEFAULT_ROLES)) return invalid('role', `Unknown role ${req.body.role}`);
    Object.assign(u, { role: r?.name ?? req.body.role, role_id: r?.id ?? null, role_title: r?.title ?? DEFAULT_ROLES[req.body.role] });
    return ok();
  });
  route('DELETE', 'users/:id', (req) => {
    const u = find('users', req.params.id);
    if (!u) return notFound('User', req.params.id);
    if (same(u.id, req.user.id)) return error(403, 'FORBIDDEN', 'You cannot delete yourself');
    if (!inTree(u.company_id, req.user.company?.id)) return error(403, 'FORBIDDEN', 'The user belongs to a company outside yours');
    drop('users', (x) => x === u);
    return ok();
  });

  // {role, email, company_id}.
  route('POST', 'users/invite', (req) => {
    const { role, email, company_id: companyId } = req.body;
    if (!email || !/^[^@\s]+@[^@\s]+$/.test(email)) return invalid('email', 'The email must be a valid email address');
    if (!find('companies', companyId)) return invalid('company', `Company ${companyId} not found`);
    if (collection('users').some((u) => u.email === email)) return invalid('email', `${email} is already a user`, 'ALREADY_EXISTS');
    // Inviting an e-mail already invited sends the invitation again (the app's "Resend invitation").
    drop('invitations', (u) => u.email === email);
    const r = roleOf(role);
    collection('invitations').push({ id: api.id(), email, role: r?.name ?? role, role_id: r?.id ?? null, role_title: r?.title ?? null,
      company_id: Number(companyId), company_name: companyName(companyId), created_at: now() });
    return ok();
  });
  route('DELETE', 'users/invitations/:id', (req) => {
    if (!find('invitations', req.params.id)) return notFound('Invitation', req.params.id);
    drop('invitations', (x) => same(x.id, req.params.id));
    return ok();
  });

  route('GET', 'roles', (req) => list(req, collection('roles'), ['id', 'company_id', 'type']));
};
